/*
 * Stand-in for AppIntro 4.x (com.github.paolorotolo:appintro), whose served releases are built on
 * the pre-AndroidX support library. A walkthrough that shows the added slides one at a time, with
 * Skip, Next, Done and a dot per slide in a bar below; only the members IntroActivity uses.
 */
package com.github.paolorotolo.appintro

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.HapticFeedbackConstants
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment

open class AppIntro : AppCompatActivity() {

    private val slides = mutableListOf<Fragment>()
    private var position = 0
    private var containerId = 0
    private var vibrate = false
    private var selectedIndicatorColor = Color.DKGRAY
    private var unselectedIndicatorColor = Color.LTGRAY

    private lateinit var bar: LinearLayout
    private lateinit var separator: View
    private lateinit var indicator: LinearLayout
    private lateinit var skipButton: Button
    private lateinit var nextButton: Button
    private lateinit var doneButton: Button

    override fun onCreate(savedInstanceState: Bundle?) {
        // The container keeps its id across recreation, so fragments restored by the fragment
        // manager find it.
        containerId = savedInstanceState?.getInt(KEY_CONTAINER_ID) ?: View.generateViewId()
        position = savedInstanceState?.getInt(KEY_POSITION) ?: 0
        super.onCreate(savedInstanceState)

        val density = resources.displayMetrics.density
        val container = FrameLayout(this).apply { id = containerId }
        separator = View(this).apply { setBackgroundColor(Color.LTGRAY) }
        skipButton = barButton("SKIP") { onSkipPressed(currentSlide()) }
        // Slides change only through these buttons; unlike AppIntro, whose ViewPager also follows
        // swipes, there is no swiping here.
        nextButton = barButton("NEXT") { showSlide(position + 1) }
        doneButton = barButton("DONE") { onDonePressed(currentSlide()) }
        indicator = LinearLayout(this).apply { gravity = Gravity.CENTER }
        bar = LinearLayout(this).apply {
            gravity = Gravity.CENTER_VERTICAL
            addView(skipButton)
            addView(indicator, LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f))
            addView(nextButton)
            addView(doneButton)
        }
        setContentView(LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            addView(container, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f))
            addView(separator, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, maxOf(1, density.toInt())))
            addView(bar, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (56 * density).toInt()))
        })
    }

    /**
     * The subclass adds its slides in onCreate after super.onCreate, so the first (or the saved)
     * slide is shown once onCreate has returned.
     */
    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        if (slides.isNotEmpty()) {
            showSlide(position.coerceIn(0, slides.size - 1))
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt(KEY_CONTAINER_ID, containerId)
        outState.putInt(KEY_POSITION, position)
    }

    fun addSlide(fragment: Fragment) {
        slides.add(fragment)
    }

    open fun onDonePressed(currentFragment: Fragment) {
    }

    open fun onSkipPressed(currentFragment: Fragment) {
    }

    fun showSkipButton(show: Boolean) {
        skipButton.visibility = if (show) View.VISIBLE else View.INVISIBLE
    }

    fun setDoneText(text: CharSequence?) {
        doneButton.text = text
    }

    fun setColorDoneText(color: Int) {
        doneButton.setTextColor(color)
    }

    fun setColorSkipButton(color: Int) {
        skipButton.setTextColor(color)
    }

    /**
     * Colours the text of a NEXT label here; in AppIntro, Next is an arrow image that this colour
     * tints.
     */
    fun setNextArrowColor(color: Int) {
        nextButton.setTextColor(color)
    }

    fun setVibrate(vibrate: Boolean) {
        this.vibrate = vibrate
    }

    fun setBarColor(color: Int) {
        bar.setBackgroundColor(color)
    }

    fun setSeparatorColor(color: Int) {
        separator.setBackgroundColor(color)
    }

    fun setIndicatorColor(selectedIndicatorColor: Int, unselectedIndicatorColor: Int) {
        this.selectedIndicatorColor = selectedIndicatorColor
        this.unselectedIndicatorColor = unselectedIndicatorColor
        updateBar()
    }

    private fun currentSlide(): Fragment = supportFragmentManager.findFragmentById(containerId) ?: slides[position]

    private fun showSlide(index: Int) {
        position = index
        // Only the shown slide stays attached here, while AppIntro's ViewPager also keeps the
        // neighbouring slides alive.
        supportFragmentManager.beginTransaction().replace(containerId, slides[index]).commit()
        updateBar()
    }

    /**
     * Next shows on every slide but the last, Done only on the last; one dot per slide, the
     * current one in the selected colour.
     */
    private fun updateBar() {
        val last = position >= slides.size - 1
        nextButton.visibility = if (last) View.GONE else View.VISIBLE
        doneButton.visibility = if (last) View.VISIBLE else View.GONE
        val size = (8 * resources.displayMetrics.density).toInt()
        indicator.removeAllViews()
        slides.indices.forEach { i ->
            indicator.addView(View(this).apply {
                background = GradientDrawable().apply {
                    shape = GradientDrawable.OVAL
                    setColor(if (i == position) selectedIndicatorColor else unselectedIndicatorColor)
                }
            }, LinearLayout.LayoutParams(size, size).apply { setMargins(size / 2, 0, size / 2, 0) })
        }
    }

    private fun barButton(text: String, onClick: () -> Unit) =
        Button(this, null, android.R.attr.borderlessButtonStyle).apply {
            this.text = text
            setOnClickListener {
                // Uses view haptic feedback, which needs no permission; AppIntro vibrates through
                // the Vibrator service when vibrate is on.
                if (vibrate) it.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY)
                onClick()
            }
        }

    private companion object {
        const val KEY_CONTAINER_ID = "appIntroContainerId"
        const val KEY_POSITION = "appIntroPosition"
    }
}
