/*
 * Downloads a schedule PDF from a URL on a background thread and opens it in a viewer the user
 * chooses. doInBackground sends the saved session cookie, clears older schedule files from the ESS
 * folder in the external cache and writes the response to ess_schedule.pdf; any exception only
 * sets downloadFailed. onPostExecute then runs on the main thread, reads that flag, stops the
 * dialog's progress bar and either shows a failure toast or offers the file through a FileProvider
 * content uri.
 */
package app.schedule.calendar

import android.annotation.SuppressLint
import android.content.ActivityNotFoundException
import android.content.Intent
import android.os.AsyncTask
import android.widget.Toast
import androidx.core.content.FileProvider
import app.calendar.ui.AppUtils
import app.log.AppLogger
import app.config.NetworkConfig
import java.io.BufferedInputStream
import java.io.File
import java.io.FileOutputStream
import java.net.CookieHandler
import java.net.CookieManager
import java.net.HttpURLConnection
import java.net.URL

@SuppressLint("StaticFieldLeak")
class ScheduleDownloadTask(private val fragment: ShareScheduleDialog, private val url: String) : AsyncTask<Void, Void, Void>() {

    /**
     * Set only by doInBackground's catch and read by onPostExecute, which runs after it.
     */
    private var downloadFailed = false

    override fun doInBackground(vararg params: Void): Void? {

        try {
            // The dialog may be closed before the task starts; nothing is downloaded then, and
            // downloadFailed stays false.
            if (!fragment.isAdded || fragment.activity == null) {
                return null
            }

            //open http connection
            var sessionId = ""
            val essCookies = NetworkConfig.getInstance().cookies?: listOf()
            // If several cookies contain JSESSIONID, the loop keeps the last one.
            for (cookie in essCookies) {
                if (cookie.contains("JSESSIONID"))
                    sessionId = cookie
            }
            val cm = CookieManager()
            // Sets a fresh CookieManager as the process-wide default handler used by later URL
            // connections.
            CookieHandler.setDefault( cm )
            val connection = URL(url).openConnection() as HttpURLConnection
            if (sessionId.isNotEmpty()) {
                // Keeps only the name=value part, e.g. "JSESSIONID=abc; Path=/" becomes
                // "JSESSIONID=abc"; with no ";" indexOf gives -1, substring throws and the catch
                // marks the download failed.
                val essSessionId = sessionId.substring(0, sessionId.indexOf(";"))
                connection.addRequestProperty("Cookie", essSessionId)
            }
            connection.addRequestProperty("Referer", url)
            connection.doInput = true
            connection.connect()
            val inputStream = connection.inputStream
            val bis = BufferedInputStream(inputStream)

            // Both !! checks throw inside the try when the activity or external cache dir is
            // missing, which counts as a failed download.
            val root = fragment.activity!!.applicationContext.externalCacheDir!!.toString() + "/ESS"
            val f = File(root)
            if (!f.exists()) {
                f.mkdir()
            } else if (f.isDirectory) {
                val allFiles = f.listFiles()
                if (allFiles != null && allFiles.isNotEmpty()) {
                    for (file in allFiles) {
                        val fileName = file.name

                        // Every earlier file whose name contains ess_schedule is deleted, so only
                        // the new download remains under that name.
                        if (fileName.contains("ess_schedule")) {
                            file.delete()
                        }
                    }
                }
            }

            File(fragment.activity!!.applicationContext.externalCacheDir.toString() + "/ESS/" + "ess_schedule.pdf").createNewFile()

            val os = FileOutputStream(fragment.activity!!.applicationContext.externalCacheDir.toString() + "/ESS/" + "ess_schedule.pdf")

            // Copies in 1024-byte chunks; read returns -1 at end of stream, and writing only x
            // bytes keeps a short final chunk from being padded.
            val data = ByteArray(1024)

            var x = bis.read(data)

            while (x != -1) {
                os.write(data, 0, x)
                x = bis.read(data)
            }

            os.flush()
            os.close()
            bis.close()

            //end of file download

        } catch (e: Exception) {
            // Network, HTTP-error and file errors all end here; the message is logged and the user
            // sees the failure toast later.
            downloadFailed = true
            AppLogger.warn(ShareScheduleDialog.TAG, e.message)
        }

        return null
    }

    override fun onPostExecute(aVoid: Void?) {
        // The fragment may have been detached while downloading; no UI work is done then, and the
        // progress bar is left as it is.
        if (!fragment.isAdded || fragment.activity == null) {
            return
        }
        fragment.stopProgressBar()
        if (downloadFailed) {
            Toast.makeText(fragment.activity, "File download failed", Toast.LENGTH_SHORT).show()
            return
        }

        try {
            // This message shows only when doInBackground completed the download.
            Toast.makeText(fragment.activity, "File downloaded Successfully", Toast.LENGTH_SHORT).show()
            // Rebuilds the same path doInBackground wrote, so the two must stay in step.
            val root = fragment.activity!!.applicationContext!!.externalCacheDir!!.toString() + "/ESS/" + "ess_schedule.pdf"
            val file = File(root)

            val intent = Intent(Intent.ACTION_VIEW)

            // A content uri of the app's FileProvider, readable by the viewer the user picks
            intent.setDataAndType(FileProvider.getUriForFile(fragment.requireContext(), AppUtils.getPackageName(), file), "application/pdf")
            // NO_HISTORY keeps the viewer out of the back stack; GRANT_READ_URI_PERMISSION lets
            // the chosen app read the content uri.
            intent.flags = Intent.FLAG_ACTIVITY_NO_HISTORY or Intent.FLAG_GRANT_READ_URI_PERMISSION

            val pdfIntent = Intent.createChooser(intent, "Open File")

            // With no app able to handle the chooser, the exception is ignored and only the
            // success toast has shown.
            try {
                fragment.startActivity(pdfIntent)
            } catch (e: ActivityNotFoundException) {
            }
        } catch (e: Exception) {
            // Also catches FileProvider's IllegalArgumentException when the cache path isn't one
            // of its configured paths.
            AppLogger.warn(ShareScheduleDialog.TAG, e.message)
        }


    }
}
