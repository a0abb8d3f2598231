/*
 * Stand-in: the names under which Wallpaper_Settings calls the AmbilWarna colour picker (a, a.a_2,
 * a_3), handing on to the served library's AmbilWarnaDialog, OnAmbilWarnaListener and getDialog().
 */
package yuku.ambilwarna;

import android.app.AlertDialog;
import android.content.Context;

public class a {
	public interface a_2 {
		void a();

		void a(int color);
	}

	public final AlertDialog a_3;

	public a(Context context, int color, final a_2 listener) {
		a_3 = new AmbilWarnaDialog(context, color, new AmbilWarnaDialog.OnAmbilWarnaListener() {
			@Override
			public void onCancel(AmbilWarnaDialog dialog) {
				listener.a();
			}

			@Override
			public void onOk(AmbilWarnaDialog dialog, int color) {
				listener.a(color);
			}
		}).getDialog();
	}
}
