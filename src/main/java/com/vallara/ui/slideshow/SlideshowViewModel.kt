/*
 * Exposes the fixed "Coming soon" message as read-only LiveData, which SlideshowFragment shows in
 * its text view.
 */
package com.vallara.ui.slideshow

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class SlideshowViewModel : ViewModel() {

    private val _text = MutableLiveData<String>().apply {
        value = "Coming soon"
    }
    val text: LiveData<String> = _text
}
