/*
 * Drives a selectable attendance list in which each UserData entry is either a unit header, marked
 * by a non-null unitName, or a record row showing employee id and name, in and out times, and
 * photos. A record that still lacks an out time can be ticked, which flips its select field
 * between 0 and 1, tints the row and calls CallBack.onItemSelected. Tapping the out label calls
 * onOutClick, and tapping the row calls onView. Selection lives in items rather than in the views,
 * so every bind rebuilds the checkbox and colour from select.
 */
package com.vallara.ui.home

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.vallara.R
import com.vallara.ViewImageActivity
import com.vallara.data.UserData
import com.vallara.util.Common
import com.vallara.util.WebUrl
import java.util.ArrayList

class UserAdapter(
    val items: ArrayList<UserData>,
    val context: Context,
    val callBack: CallBack
) : RecyclerView.Adapter<ViewHolder>() {

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(LayoutInflater.from(context).inflate(R.layout.row_user, parent, false))
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        if (items[position].unitName == null) {
            // _Outtime must be non-null for record rows because !! throws on null. An empty value
            // means the employee is still checked in, so the checkbox is enabled and the out label
            // takes the place of the out-time and photo.
            if (items[position]._Outtime!!.isEmpty()) {
                holder.cbSelect.isEnabled = true
                holder.tvOutTime.visibility = View.INVISIBLE
                holder.tvOut.visibility = View.VISIBLE
                holder.rlOutImage.visibility = View.INVISIBLE
            } else {
                // Once an out time exists, the checkbox is disabled and the click handler below
                // also refuses the toggle, so a checked-out entry keeps whatever select value it
                // already had.
                holder.cbSelect.isEnabled = false
                holder.tvOutTime.visibility = View.VISIBLE
                holder.tvOut.visibility = View.INVISIBLE
                holder.rlOutImage.visibility = View.VISIBLE
                val outTime = Common.parseMDYDateTime(items[position]._Outtime)
                holder.tvOutTime.text = outTime
                Glide.with(context).load(WebUrl.ATTEN_IMAGE + items[position]._Attenoutpic).into(holder.ivOutImage)
            }
            holder.tvTitle.text = "Emp Id : " + items[position]._EmpId
            holder.tvDesc.text = items[position]._Empname + " (" + items[position]._EmpId + ")"
            val time = Common.parseMDYDateTime(items[position]._Intime)
            holder.tvInTime.text = time
            Glide.with(context).load(WebUrl.ATTEN_IMAGE + items[position]._Atteninpic)
                .into(holder.ivInImage)

            holder.tvOut.setOnClickListener{
                callBack.onOutClick(position)
            }
            holder.cbSelect.setOnClickListener {
                // Only rows without an out time can be toggled
                if (items[position]._Outtime.isNullOrBlank()) {
                    // select acts as a flag: 0 turns it on, and any other value turns it off. For
                    // example, a stored 2 becomes 0 and the row turns white.
                    if (items[position].select == 0) {
                        items[position].select = 1
                        holder.cbSelect.isChecked = true
                        holder.llBackground.setBackgroundColor(Color.LTGRAY)
                    } else {
                        items[position].select = 0
                        holder.cbSelect.isChecked = false
                        holder.llBackground.setBackgroundColor(Color.WHITE)
                    }

                    // The callback fires after the flag and the views are updated, so the owner
                    // reads the new select value.
                    callBack.onItemSelected(position)
                }
            }
            // Restores the check state and tint from the stored flag on every bind. Without this,
            // a recycled holder would keep the previous entry's check state and colour.
            if (items[position].select == 0) {
                holder.cbSelect.isChecked = false
                holder.llBackground.setBackgroundColor(Color.WHITE)
            } else {
                holder.cbSelect.isChecked = true
                holder.llBackground.setBackgroundColor(Color.LTGRAY)
            }

            holder.llBackground.setOnClickListener {
                callBack.onView(position)
            }
            // Both visibilities are reset in each branch because a recycled holder may have last
            // shown the other kind of row.
            holder.tvUnitName.visibility = View.GONE
            holder.llBackground.visibility = View.VISIBLE
        } else {
            holder.tvUnitName.text = items[position].unitName
            holder.tvUnitName.visibility = View.VISIBLE
            holder.llBackground.visibility = View.GONE

        }

        // The photo address is rebuilt at tap time from the entry at this position, using the same
        // WebUrl.ATTEN_IMAGE prefix that Glide loaded.
        holder.rlInImage.setOnClickListener {
            val intent = Intent(context, ViewImageActivity::class.java)
            intent.putExtra("image_url", WebUrl.ATTEN_IMAGE + items[position]._Atteninpic)
            context.startActivity(intent)
        }
        holder.rlOutImage.setOnClickListener {
            val intent = Intent(context, ViewImageActivity::class.java)
            intent.putExtra("image_url", WebUrl.ATTEN_IMAGE + items[position]._Attenoutpic)
            context.startActivity(intent)
        }
    }

    interface CallBack {
        fun onItemSelected(position: Int)
        fun onView(position: Int)
        fun onOutClick(position: Int)
    }

}
