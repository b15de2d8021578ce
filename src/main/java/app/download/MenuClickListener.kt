/*
 * Sends a menu click to one of several MainActivity actions, chosen by the integer code fixed at
 * construction. Codes 1 to 5 start other activities, 0 closes the task and ends the process, 6
 * pastes clipboard text, 7 toggles auto mode, and any other code opens a store page. Each branch
 * works through the shared MainActivity, and the listener keeps no state beyond its two
 * constructor values.
 */
package app.download

import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.Log
import android.view.View
import androidx.appcompat.app.AlertDialog
import com.androoapps.snaploder.R
import com.androoapps.snaploder.activities.AllSupportedApps
import com.androoapps.snaploder.activities.GalleryActivity
import com.androoapps.snaploder.activities.MainActivity
import com.androoapps.snaploder.activities.SettingActivity
import com.androoapps.snaploder.activities.StatusSaverActivity
import kotlin.system.exitProcess

/**
 * One instance is made per menu entry, and its action value decides which branch of onClick runs
 * on every click.
 */
class MenuClickListener(
    val activity: MainActivity,
    val action: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (action) {
            0 -> {
                try {
                    // Removes the task from recents and then ends the process with status 0; an
                    // exception from these calls is only printed, and the app keeps running.
                    activity.finishAndRemoveTask()
                    exitProcess(0)
                } catch (ex: Exception) {
                    ex.printStackTrace()
                }
            }
            1 -> {
                val intent = Intent(activity, GalleryActivity::class.java)
                activity.startActivity(intent)
            }
            2 -> {
                val intent2 = Intent(activity, AllSupportedApps::class.java)
                activity.startActivity(intent2)
            }
            3 -> {
                val intentSettings = Intent(activity, SettingActivity::class.java)
                activity.startActivity(intentSettings)
            }
            4 -> {
                val statusSaverIntent = Intent(activity, StatusSaverActivity::class.java)
                // Actions 4 and 5 open the same activity and differ only in the "frag" extra:
                // "status" here and "download" below.
                statusSaverIntent.putExtra("frag", "status")
                activity.startActivity(statusSaverIntent)
            }
            5 -> {
                val downloadsIntent = Intent(activity, StatusSaverActivity::class.java)
                downloadsIntent.putExtra("frag", "download")
                activity.startActivity(downloadsIntent)
            }
            6 -> {
                val clipboard =
                    activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                // primaryClip is null when the clipboard holds nothing, which makes item null;
                // only the first clip item is read.
                val item = clipboard.primaryClip?.getItemAt(0)

                // Gets the clipboard as text.
                val pasteData = item?.text
                // A null pasteData (empty clipboard) becomes an empty string.
                activity.onPasteText(pasteData?.toString() ?: "")
            }
            7 -> {
                // There are three outcomes: an unchecked switch disables auto mode, a checked
                // switch with adStatus "nnn" shows a confirmation dialog, and any other checked
                // case enables auto mode at once.
                if (!activity.autoSwitch().isChecked) {

                    activity.autoSwitch().isChecked = false
                    activity.disableAuto()
                } else if (activity.adStatus == "nnn") {
                    val alertDialogBuilder = AlertDialog.Builder(activity)
                    val message = activity.getString(R.string.doyouseead)
                    alertDialogBuilder.setMessage(message)
                    // The dialog cannot be cancelled, so it closes only through one of its
                    // buttons, each handled by a LoginClickListener with action code 5 or 6.
                    alertDialogBuilder.setCancelable(false)
                    alertDialogBuilder.setPositiveButton(activity.getString(R.string.watchad),
                        LoginClickListener(activity, 5))
                    alertDialogBuilder.setNegativeButton(activity.getString(R.string.cancel),
                        LoginClickListener(
                            activity, 6
                        ))
                    val alert = alertDialogBuilder.create()
                    alert.setTitle(activity.getString(R.string.enabAuto))
                    alert.show()
                } else {
                    // Marks the switch as on before enableAuto runs.
                    activity.autoSwitch().isChecked = true
                    val checked = activity.autoSwitch().isChecked
                    if (checked) {
                        Log.e("loged", "testing checked!")
                        activity.enableAuto()
                    } else {
                        Log.e("loged", "testing unchecked!")
                        activity.disableAuto()
                    }
                    Log.d(
                        "TAG",
                        "The rewarded ad wasn't ready yet."
                    )
                }
            }
            else -> {
                // Opens the store details page through the market: scheme; if no app can handle
                // it, startActivity throws and the exception is only printed.
                try {
                    activity.startActivity(
                        Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse("market://details?id=com.example.downloaderpro")
                        )
                    )
                } catch (ex: java.lang.Exception) {
                    ex.printStackTrace()
                }
            }
        }
    }
}
