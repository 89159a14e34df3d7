/*
 * Shows a single image in a zoomable TouchImageView, loaded with Glide from the URL passed in the
 * "image_url" extra. The toolbar's up button behaves like back.
 */
package com.vallara

import android.os.Bundle
import android.util.Log
import androidx.appcompat.app.AppCompatActivity
import com.bumptech.glide.Glide
import com.vallara.util.TouchImageView

class ViewImageActivity : AppCompatActivity() {

    private var imgDisplay: TouchImageView? = null
    private var image: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_view_image)
        initComponents()
    }

    private fun initComponents() {
        setSupportActionBar(findViewById(R.id.ImageToolbar))
        val actionBar = supportActionBar
        actionBar?.setDisplayHomeAsUpEnabled(true)
        actionBar?.setDisplayShowHomeEnabled(true)

        // Null when the caller did not supply "image_url".
        image = intent.getStringExtra("image_url")

        imgDisplay = findViewById<TouchImageView>(R.id.tiv_picture)
        Log.v("image", "$image")
        Glide.with(this).load(image).into(imgDisplay!!)
    }


    /**
     * Up is handled as back, returning to whichever screen opened this one.
     */
    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true
    }
}
