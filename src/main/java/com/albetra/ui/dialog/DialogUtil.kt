/*
 * Builds and shows dialogs for an Activity: item pickers, message alerts with an optional second
 * button, bottom-sheet lists, untitled custom-view dialogs and loading dialogs. The show methods
 * display at once and return nothing, so user choices come back only through the listeners passed
 * in. The create methods return a dialog that is not yet shown; the caller shows it and later
 * closes it through hideDialog. Two show paths catch every exception, so a failure there leaves no
 * dialog and no error for the caller.
 */
package com.albetra.ui.dialog

import android.app.Activity
import android.app.AlertDialog
import android.app.Dialog
import android.app.ProgressDialog
import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.support.design.widget.BottomSheetDialog
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.TextView

import com.albetra.ui.R

object DialogUtil {
    private const val TAG = "DialogUtil"

    /**
     * with items, user has to choose one
     */
    fun showAlertDialog(context: Activity, title: String, items: Array<String>, listener: DialogInterface.OnClickListener) {
        // Any exception from building or showing is caught and dropped; the tapped item's index
        // reaches the listener as its which argument.
        try {
            AlertDialog.Builder(context)
                    .setTitle(title)
                    .setItems(items, listener)
                    .show().show()
        } catch (e: Exception) {
            // failure to show the dialog is ignored
        }
    }

    /**
     * alert dialog with negetive
     */
    fun showAlertDialog(context: Activity, message: String, listener: DialogInterface.OnClickListener? = null,
                        title: String = "", positiveText: String = "确定", negativeText: String? = null,
                        cancelListener: DialogInterface.OnClickListener? = null) {
        val builder = AlertDialog.Builder(context)
        // An empty title skips setTitle, so no title area is shown; a null negativeText gives no
        // negative button, because the framework only shows buttons that have text.
        if (!TextUtils.isEmpty(title)) {
            builder.setTitle(title)
        }
        builder.setMessage(message)
                .setPositiveButton(positiveText, listener)
                .setNegativeButton(negativeText, cancelListener)
                .show()
    }

    /**
     * show a list dialog at mid-bottom
     */
    fun showBottomSheetDialog(context: Activity, dataList: List<String>, listener: AdapterView.OnItemClickListener) {
        val dialog = BottomSheetDialog(context)
        // Rows use the platform's one-TextView item layout, so the position handed to the listener
        // equals the index in dataList.
        val adapter = ArrayAdapter<String>(context, android.R.layout.simple_list_item_1, dataList)
        val listView = ListView(context)
        listView.adapter = adapter
        listView.onItemClickListener = listener
        dialog.setContentView(listView)
        dialog.show()
    }

    /**
     * show a dialog with a custom content view
     */
    fun showCustomViewDialog(context: Activity,content: View) {
        try {
            val dialog = Dialog(context)
            // The title feature must be dropped before setContentView, which is why this step runs
            // first.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
            val window = dialog.window
            if(window != null) {
                // A transparent window background means only the content view's own drawing is
                // visible, with no default dialog panel behind it.
                window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            }
            // Back press and taps outside do not close this dialog.
            dialog.setCancelable(false)
            dialog.setContentView(content)
            dialog.show()
        } catch (e: Exception) {
            // failure to show the dialog is ignored
        }
    }

    /**
     * create a loading dialog with a tip text
     */
    fun createProgressDialog(context: Activity, msg: String = "加载中.."): Dialog {
        val inflater = LayoutInflater.from(context)
        val v = inflater.inflate(R.layout.bb_loading_dialog, null)
        val layout = v.findViewById<LinearLayout>(R.id.dialog_loading_view)
        val tipTextView = v.findViewById<TextView>(R.id.tipTextView)
        tipTextView.text = msg
        // dialog
        val loadingDialog = Dialog(context, R.style.LoadingDialogStyle)
        // The back key cancels the dialog, but touches outside it do not.
        loadingDialog.setCancelable(true)
        loadingDialog.setCanceledOnTouchOutside(false)
        loadingDialog.setContentView(layout, LinearLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT))
        val window = loadingDialog.window
        // The window and its attributes can be null, so each step uses safe calls; the window
        // spans the full width, wraps its content height and is centred.
        val lp = window?.getAttributes()
        lp?.width = WindowManager.LayoutParams.FILL_PARENT
        lp?.height = WindowManager.LayoutParams.WRAP_CONTENT
        window?.setGravity(Gravity.CENTER)
        window?.setAttributes(lp)
        window?.setWindowAnimations(R.style.PopWindowAnimStyle)
        // Returned without being shown; the caller calls show() and later passes it to hideDialog.
        return loadingDialog
    }

    fun hideDialog(dialog: Dialog?) {
        // Accepts null and ignores dialogs that are not showing, so repeat calls, or calls before
        // show, do nothing.
        if (dialog != null && dialog.isShowing) {
            dialog.dismiss()
        }
    }

    /**
     * no necessary any more, too ugly
     */
    @Deprecated("UI效果不好")
    fun createProgressDialogSystem(context: Context, message: String = "加载中"): ProgressDialog {
        val dialog = ProgressDialog(context)
        // The same text is used as both message and title, and cancel is off, so only code can
        // close this dialog, for example through hideDialog.
        dialog.setMessage(message)
        dialog.setCancelable(false)
        dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER)
        dialog.setTitle(message)
        return dialog
    }
    fun createLoadingDialog(context: Activity):LoadingDialog {
        // Constructs a LoadingDialog for this activity and returns it; nothing here shows it.
        return LoadingDialog(context)
    }
}
