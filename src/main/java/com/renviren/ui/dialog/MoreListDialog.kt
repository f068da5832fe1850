/*
 * Shows a list of strings in a bottom-anchored, full-width dialog with a cancel button. The first
 * setData call with a non-null list builds the row adapter and wires the RecyclerView, and every
 * such call then replaces the list. Tapping a row forwards the click to itemClickListener and then
 * dismisses the dialog.
 */
package com.renviren.ui.dialog

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.renviren.R
import com.renviren.databinding.DialogMoreListBinding

class MoreListDialog : Dialog {

    private lateinit var binding: DialogMoreListBinding
    private var adapter: BaseQuickAdapter<String, BaseViewHolder>? = null
    /**
     * Read only when a row is tapped, so it can be assigned before or after setData.
     */
    var itemClickListener: OnItemClickListener? = null

    constructor(context: Context) : super(context, R.style.JohnBottomDialogStyle) {
        binding = DialogMoreListBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setCancelable(false)
        setCanceledOnTouchOutside(true)
        val window = window
        window?.setGravity(Gravity.BOTTOM)
        val attributes = window?.attributes
        attributes?.width = WindowManager.LayoutParams.MATCH_PARENT
        attributes?.height = WindowManager.LayoutParams.WRAP_CONTENT
        window?.setAttributes(attributes)

        binding.tvCancel.setOnClickListener(DismissClickListener(this))
    }

    fun setData(data: List<String>?): MoreListDialog {
        data?.run {
            if (adapter == null) {
                // Created only once; later setData calls reuse it and just swap the list.
                adapter = object : BaseQuickAdapter<String, BaseViewHolder>(R.layout.dialog_item_tv) {
                    override fun convert(holder: BaseViewHolder, item: String) {
                        // Hides the divider on the first row, so separators appear only between
                        // items.
                        holder.setGone(R.id.line, holder.adapterPosition == 0)
                        holder.setText(R.id.tv, item)
                    }

                }
                adapter!!.setOnItemClickListener { adapter, view, position ->
                    itemClickListener?.onItemClick(adapter, view, position)
                    // Runs after the forwarded click, so the dialog closes whether or not a
                    // listener is set.
                    dismiss()
                }
                binding.recyclerView.layoutManager = LinearLayoutManager(context)
                binding.recyclerView.adapter = adapter
            }
            // A null list leaves the dialog as it was, and the dialog is returned either way so
            // calls can be chained.
            adapter?.setList(data)
        }
        return this
    }

    private class DismissClickListener(private val dialog: MoreListDialog) :
            View.OnClickListener {

        /**
         * Closes the dialog it was built with; it is attached to the cancel button.
         */
        override fun onClick(v: View?) {
            dialog.dismiss()
        }
    }

}
