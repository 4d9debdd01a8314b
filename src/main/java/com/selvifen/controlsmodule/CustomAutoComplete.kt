/*
 * Autocomplete field that acts as its own text watcher and item-click listener. It forwards both
 * events to one AutoCompleteActions listener: typed text once it is longer than three characters,
 * and the picked adapter item cast to T.
 */
package com.selvifen.controlsmodule

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.View
import android.widget.AdapterView
import com.google.android.material.textfield.MaterialAutoCompleteTextView

class CustomAutoComplete<T> :
    MaterialAutoCompleteTextView,
    TextWatcher,
    AdapterView.OnItemClickListener {

    var aContext : Context? = null
    var mActionsListener: AutoCompleteActions<T>? = null

    constructor(ctx: Context) : super(ctx) {
        aContext = ctx
        init()
    }

    constructor(ctx: Context, attrs: AttributeSet) : super(ctx, attrs) {
        aContext = ctx
        init()
    }

    /**
     * Attaches this object as watcher and click listener; any text the super constructor sets from
     * XML arrives before this and is not reported.
     */
    private fun init(){
        addTextChangedListener(this)
        onItemClickListener = this
    }

    override fun beforeTextChanged(
        s: CharSequence?,
        start: Int,
        count: Int,
        after: Int,
    ) {

    }

    override fun onTextChanged(
        text: CharSequence?,
        start: Int,
        lengthBefore: Int,
        lengthAfter: Int,
    ) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter)
    }

    override fun afterTextChanged(editable: Editable?) {
        // Only text of four or more characters is reported: "abc" is ignored and "abcd" calls
        // enteredText; nothing is sent when no listener is set.
        if(editable?.length!! >3){
            mActionsListener?.enteredText(editableText.toString())
        }
    }

    fun setAutoCompleteActionsListener(aActionsListener: AutoCompleteActions<T>){
        mActionsListener = aActionsListener
    }

    override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        mActionsListener?.let {
            // The cast to T is unchecked because of type erasure, so an adapter holding another
            // type fails only where the listener uses the item.
            val item: T = (parent?.adapter?.getItem(position)) as T
            it.selectedItem(item)
        }
    }

    /**
     * Callback contract for typed-text and selected-item events.
     */
    interface AutoCompleteActions<T>{
        fun enteredText(aText: String)
        fun selectedItem(item: T)
    }
}
