/*
 * Groups int arrays with the index constants that select their entries: each array under Styleable
 * belongs to one component, and each constant named after that array holds the position of one
 * entry in it.
 */
package com.classic.superdigitalclocklivewallpaper;

/**
 * Holds only static members and is final, so it only groups constants.
 */
public final class Attrs {
	public static final class Styleable {

		// AmbilWarnaPreference
		public static final int[] AmbilWarnaPreference = {
			2130771968
		};
		/**
		 * Selects the only entry of the one-element AmbilWarnaPreference array.
		 */
		public static final int AmbilWarnaPreference_supportsAlpha = 0;

		// SwitchButton
		public static final int[] SwitchButton = {
			2130771969,
			2130771970,
			2130771971,
			2130771972,
			2130771973,
			2130771974,
			2130771975,
			2130771976,
			2130771977,
			2130771978,
			2130771979,
			2130771980,
			2130771981,
			2130771982,
			2130771983,
			2130771984,
			2130771985,
			2130771986
		};
		/**
		 * The constants 0 to 17 match the 18 entries of SwitchButton one for one, in array order.
		 * Adding or removing an entry means renumbering every constant after it, or lookups will
		 * read the wrong entry.
		 */
		public static final int SwitchButton_sb_shadow_radius = 0;
		public static final int SwitchButton_sb_shadow_offset = 1;
		public static final int SwitchButton_sb_shadow_color = 2;
		public static final int SwitchButton_sb_uncheck_color = 3;
		public static final int SwitchButton_sb_checked_color = 4;
		public static final int SwitchButton_sb_border_width = 5;
		public static final int SwitchButton_sb_checkline_color = 6;
		public static final int SwitchButton_sb_checkline_width = 7;
		public static final int SwitchButton_sb_uncheckcircle_color = 8;
		public static final int SwitchButton_sb_uncheckcircle_width = 9;
		public static final int SwitchButton_sb_uncheckcircle_radius = 10;
		public static final int SwitchButton_sb_checked = 11;
		public static final int SwitchButton_sb_shadow_effect = 12;
		public static final int SwitchButton_sb_effect_duration = 13;
		public static final int SwitchButton_sb_button_color = 14;
		public static final int SwitchButton_sb_show_indicator = 15;
		public static final int SwitchButton_sb_background = 16;
		public static final int SwitchButton_sb_enable_effect = 17;
	}
}
