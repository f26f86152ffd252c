/*
 * Click handler for an exit dialog. Whichever button it is attached to, it cancels the dialog and
 * then finishes the activity it was given.
 */
package app.ui;

import android.content.DialogInterface;

import com.quadalor.puppy_live_wallpapers.MainActivity;

public final class ExitDialogListener implements DialogInterface.OnClickListener {

  public final MainActivity activity;

  // - Constructors (Public) ---------------------------------------------------------------------

  public ExitDialogListener(final MainActivity activity) {
    this.activity = activity;
  }

  // - User listener (Public) --------------------------------------------------------------------

  @Override
  public void onClick(final DialogInterface dialog, final int which) {
    dialog.cancel();
    // The which argument is ignored, so every button wired to this listener closes the activity.
    this.activity.finish();
  }

}
