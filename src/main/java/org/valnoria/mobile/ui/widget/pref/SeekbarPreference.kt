/*
 * Maps a slider's integer progress onto a list of BigDecimal steps running from min up to max by
 * increment, and persists the chosen step as a string. Construction reads the styled attributes
 * through the property setters and builds the step list. onSetInitialValue then turns a persisted
 * or default value into an index. While the thumb is dragged only the label follows it; on release
 * the change listener either accepts and persists the value or snaps the thumb back to the last
 * accepted index.
 */
package org.valnoria.mobile.ui.widget.pref

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.widget.SeekBar
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.preference.Preference
import androidx.preference.PreferenceViewHolder
import java.math.BigDecimal
import org.valnoria.mobile.ui.R
import org.valnoria.mobile.ui.databinding.PrefSeekbarBinding

@Deprecated("Replace with material.io Slider (in material library 1.2.+)")
class SeekbarPreference @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null
    , defStyleAttr: Int = 0)
    : Preference(context, attrs, defStyleAttr)
{

    private var binding: PrefSeekbarBinding? = null
    /**
     * Index into valueList that the thumb and label show; during a drag it can run ahead of the
     * accepted index.
     */
    private var seekbarCurrentValue: Int = 0
    /**
     * Index last committed; restored when callChangeListener rejects a new position.
     */
    private var seekbarAcceptedValue: Int = 0
    private var valueStringResourceId: Int? = null
    private var title: String = ""

    /**
     * Changing min, max or increment rebuilds valueList and the seekbar range; assigning an equal
     * value does nothing.
     */
    var min: BigDecimal = BigDecimal.ZERO
        set(min) {
            if (min != field) {
                field = min
                recalculateValueList()
                notifyChanged()
            }
        }

    var max: BigDecimal = BigDecimal.ONE
        set(max) {
            if (max != field) {
                field = max
                recalculateValueList()
                notifyChanged()
            }
        }

    var increment: BigDecimal = BigDecimal.ONE
        set(increment) {
            if (increment != field) {
                field = increment
                recalculateValueList()
                notifyChanged()
            }
        }

    var initialValue: BigDecimal = BigDecimal.ZERO
        set(initialValue) {
            if (initialValue != field) {
                field = initialValue
                // Stored as a string because onSetInitialValue casts defaultValue to String and
                // values are persisted as strings.
                setDefaultValue(initialValue.toString())
                notifyChanged()
            }
        }

    private val valueList: MutableList<BigDecimal> = ArrayList()

    init {
        layoutResource = R.layout.pref_seekbar
        context.theme.obtainStyledAttributes(attrs, R.styleable.SeekbarPreference, defStyleAttr, 0).apply {
            try {
                readAttributes(this)
            } finally {
                recycle()
            }
        }
        recalculateValueList()
    }

    private fun setValueStringResourceId(id: Int?) {
        if (id != valueStringResourceId) {
            // getResourceId returns 0 when the attribute is absent, so 0 is treated like null and
            // the label shows the bare number.
            valueStringResourceId = if (id == null || id == 0) {
                null
            } else {
                id
            }
            notifyChanged()
        }
    }

    override fun onBindViewHolder(holder: PreferenceViewHolder) {
        holder?.itemView?.apply {
            binding = DataBindingUtil.bind(this)

            binding?.titleTextView?.text = title

            binding?.seekbar?.apply {
                setOnSeekBarChangeListener(seekBarChangedListener)
                // Progress runs from 0 to size-1, one position per step; min 0, max 1 and
                // increment 0.25 give 5 steps and a max of 4.
                max = valueList.size - 1
                progress = seekbarCurrentValue
            }

            updateValueText()
            // Reassigning the property goes through setEnabled, which pushes the current state
            // onto the newly bound views.
            this@SeekbarPreference.isEnabled = this@SeekbarPreference.isEnabled
        }
    }

    override fun onSetInitialValue(restoreValue: Boolean, defaultValue: Any?) {
        val value = if (restoreValue) {
            // When no value was persisted, the fallback is the string of the step currently
            // selected.
            BigDecimal(getPersistedString(valueList[seekbarCurrentValue].toString()))
        } else {
            BigDecimal(defaultValue as String)
        }

        // A value that is not in the list resolves to index 0; setValue then persists it and
        // notifies.
        val seekbarValue = findValueIndexInList(value)
        setValue(seekbarValue)
    }

    override fun onGetDefaultValue(typedArray: TypedArray, index: Int): Any = initialValue

    override fun setEnabled(enabled: Boolean) {
        binding?.apply {
            seekbar.isEnabled = enabled
            titleTextView.isEnabled = enabled
            valueTextView.isEnabled = enabled
        }
        super.setEnabled(enabled)
    }

    fun setTitle(title: String) {
        this.title = title
        binding?.titleTextView?.text = title
    }

    override fun getTitle(): String = title

    private fun updateValueText() {
        val value = String.format(valueList[seekbarCurrentValue].toString())

        // The resource string is formatted with the step's text as its only argument.
        if (valueStringResourceId != null) {
            binding?.valueTextView?.text = context.getString(valueStringResourceId!!, value)
        } else {
            binding?.valueTextView?.text = value
        }
    }

    private fun setValue(seekbarValue: Int) {
        setValueInternal(seekbarValue, true)
    }

    /**
     * User drags pass false because the seekbar already shows the new position.
     */
    private fun setValueInternal(seekbarValue: Int, notifyChanged: Boolean) {
        seekbarCurrentValue = seekbarValue
        seekbarAcceptedValue = seekbarValue

        updateValueText()

        persistString(valueList[seekbarCurrentValue].toString())

        if (notifyChanged) {
            notifyChanged()
        }
    }

    /**
     * fromUser defaults to true for a committed release; the progress listener passes false so
     * that mid-drag moves only refresh the label.
     */
    private fun syncValue(seekBar: SeekBar, fromUser: Boolean = true) {
        val seekbarValue = seekBar.progress

        if (!fromUser) {
            seekbarCurrentValue = seekbarValue
            updateValueText()
            return
        }

        // The change listener receives the index, not the BigDecimal value.
        if (callChangeListener(seekbarValue)) {
            setValueInternal(seekbarValue, false)
        } else {
            // Rejection restores both the index and the thumb to the last accepted position.
            seekbarCurrentValue = seekbarAcceptedValue
            seekBar.progress = seekbarCurrentValue
            updateValueText()
        }
    }

    private fun recalculateValueList() {
        valueList.clear()

        // With a max or increment of zero or below, the list stays empty. Steps past max are
        // dropped, so min 0, max 1 and increment 0.3 give 0, 0.3, 0.6 and 0.9.
        if (max > BigDecimal.ZERO && increment > BigDecimal.ZERO) {
            var value = min
            while (value <= max) {
                valueList.add(value)
                value += increment
            }
            binding?.seekbar?.max = valueList.size - 1
        }
    }

    private fun findValueIndexInList(value: BigDecimal): Int {
        // compareTo ignores scale, so "1.0" matches "1". An unmatched value falls back to index 0.
        val index = valueList.indexOfFirst { it.compareTo(value) == 0 }
        return if (index < 0) 0 else index
    }

    /**
     * Each assignment below runs through its property setter, so the list is rebuilt as each bound
     * arrives and rebuilt once more in init.
     */
    private fun readAttributes(typedArray: TypedArray) {
        val title = typedArray.getString(R.styleable.SeekbarPreference_title) ?: ""
        setTitle(title)

        val min = typedArray.getString(R.styleable.SeekbarPreference_seekbarMin)
        this.min = BigDecimal(min)

        val max = typedArray.getString(R.styleable.SeekbarPreference_seekbarMax)
        this.max = BigDecimal(max)

        val increment = typedArray.getString(R.styleable.SeekbarPreference_seekbarIncrement)
        this.increment = BigDecimal(increment)

        val value = typedArray.getString(R.styleable.SeekbarPreference_initialValue)
        this.initialValue = BigDecimal(value)

        typedArray.getResourceId(R.styleable.SeekbarPreference_valueStringResourceId, 0).apply {
            setValueStringResourceId(this)
        }
    }

    private val seekBarChangedListener: SeekBar.OnSeekBarChangeListener = object : SeekBar.OnSeekBarChangeListener {
        override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
            // Progress set from code, as when a rejected value snaps back, is ignored here.
            if (fromUser) {
                seekBar?.apply {
                    syncValue(this@apply, false)
                }
            }
        }

        override fun onStartTrackingTouch(seekBar: SeekBar?) {
        }

        // Releasing the thumb is the only point where a user's choice is offered to the change
        // listener and persisted.
        override fun onStopTrackingTouch(seekBar: SeekBar?) {
            seekBar?.apply {
                syncValue(this@apply)
            }
        }
    }

}
