/*
 * Click handler for a rate dialog. Whichever button is pressed, it opens the URL held in the
 * app_url string through Settings.openUrl and then cancels the dialog.
 */
package app.ui;

import android.content.DialogInterface;

import com.quadalor.puppy_live_wallpapers.MainActivity;
import com.quadalor.puppy_live_wallpapers.R;

import app.core.Settings;

public final class RateDialogListener implements DialogInterface.OnClickListener {

  public final MainActivity activity;

  // - Constructors (Public) ---------------------------------------------------------------------

  public RateDialogListener(final MainActivity activity) {
    this.activity = activity;
  }

  // - User listener (Public) --------------------------------------------------------------------

  @Override
  public void onClick(final DialogInterface dialog, final int which) {
    // The activity serves both as the context passed to openUrl and as the source of the URL
    // string.
    Settings.openUrl(this.activity, this.activity.getString(R.string.app_url));
    dialog.cancel();
  }

}
