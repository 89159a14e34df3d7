/*
 * Caches the views of a row_user row for UserAdapter, each found by id once when the holder is
 * built. Besides the fields it shares in shape with ReportViewHolder, it carries tvOut, the label
 * shown in place of a missing out time. It also carries cbSelect, the selection checkbox, which
 * UserAdapter enables only on record rows whose out time is empty.
 */
package com.vallara.ui.home

import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.recyclerview.widget.RecyclerView
import com.vallara.R
import com.vallara.util.CircularImageView

class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
       val tvTitle: TextView = view.findViewById(R.id.empId)
       val tvDesc: TextView = view.findViewById(R.id.empName)
       val tvInTime: TextView = view.findViewById(R.id.inTime)
       val tvOutTime: TextView = view.findViewById(R.id.outTime)
       val tvOut: TextView = view.findViewById(R.id.out)
       val cbSelect: AppCompatCheckBox = view.findViewById(R.id.cbSelect)
       val ivInImage: CircularImageView = view.findViewById(R.id.ivInImage)
       val ivOutImage: CircularImageView = view.findViewById(R.id.ivOutImage)
       val llBackground: LinearLayout = view.findViewById(R.id.llBackground)
       val tvUnitName: TextView = view.findViewById(R.id.unitName)
       val rlInImage: RelativeLayout = view.findViewById(R.id.rlInImage)
       val rlOutImage: RelativeLayout = view.findViewById(R.id.rlOutImage)
}
