/*
 * A paging bar that inflates its own layout, draws previous and next arrows, and rebuilds a row of
 * page numbers around the current page. Every page change, whether from the arrows, a number tap
 * or a setup call, goes through loadPage. loadPage checks the bounds, reports the new page to
 * whichever listener the last setup call chose, and then redraws the buttons and the numbers.
 * Until setup runs, the page count stays at 1 and the number row stays empty, so setup must be
 * called before the bar shows anything.
 */
package com.pelnora.dealer.app.controls.pagination

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.pelnora.dealer.app.R
import com.pelnora.dealer.app.common.AppFonts

class PaginationControl @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0):
    LinearLayout(context, attrs, defStyleAttr), View.OnClickListener{

    /**
     * One-based page index, changed only by loadPage after its bounds check.
     */
    private var currentPage = 1
    private var totalPages = 1
    private var callback : PageChangeCallback?=null
    /**
     * True when the PageChangeCallback should be notified and false when the lambda should be.
     * Each setup overload sets it.
     */
    private var isCallback = true

    private lateinit var prevButton : TextView
    private lateinit var nextButton : TextView
    private lateinit var imageViewPrev : ImageView
    private lateinit var imageViewNext : ImageView
    private lateinit var pageNumbersContainer : LinearLayout
    private var onPageChangeListener : ((Int)->Unit)?=null
    init {
        val inflater = LayoutInflater.from(context)
        inflater.inflate(R.layout.view_pagination_control,this,true)

        attrs?.let {

            val a = context.obtainStyledAttributes(it, R.styleable.PaginationControl)
            // Index 0 of the PaginationControl styleable is read as the background colour, falling
            // back to transparent when the attribute is absent.
            setBackgroundColor(a.getColor(0,Color.TRANSPARENT))
            a.recycle()
        }


        prevButton = findViewById(R.id.backBtnTV)
        nextButton = findViewById(R.id.nextBtnTV)
        imageViewPrev = findViewById(R.id.backImage)
        imageViewNext = findViewById(R.id.nextImage)
        pageNumbersContainer = findViewById(R.id.ll_page_container)

        prevButton.setOnClickListener(this)
        nextButton.setOnClickListener(this)
        imageViewPrev.setOnClickListener(this)
        imageViewNext.setOnClickListener(this)
    }

    private fun addPageNumber(page: Int) {
        val pageNumber = TextView(context)
        pageNumber.text = page.toString()
        pageNumber.setPadding(15, 8, 15, 8)
        // Each number view captures its own page. Tapping the page already shown still passes the
        // bounds check, so listeners are notified again.
        pageNumber.setOnClickListener { loadPage(page) }
        val textColor = if (page == currentPage) {

            R.color.lip_red
        } else {
            R.color.nobel
        }


        pageNumber.setTextColor(ContextCompat.getColor(pageNumber.context,textColor))

        pageNumber.typeface = AppFonts.getInstance(pageNumber.context).promptSemiBold

        pageNumbersContainer.addView(pageNumber)
    }

    private fun addEllipsis() {
        val ellipsis = TextView(context)
        ellipsis.text = "..."
        ellipsis.setPadding(15, 8, 15, 8)
        ellipsis.setTextColor(ContextCompat.getColor(ellipsis.context,R.color.nobel))
        ellipsis.typeface = AppFonts.getInstance(ellipsis.context).promptSemiBold
        pageNumbersContainer.addView(ellipsis)

    }

    private fun loadPage(page: Int) {

        // Out-of-range requests are dropped silently, so "previous" on page 1 does nothing. If
        // totalPages is zero or negative, even setup's loadPage(1) returns here and nothing is
        // drawn or reported.
        if (page < 1 || page > totalPages) return

        currentPage = page
        // The flag set by the last setup call picks the listener; the callback setup accepts null,
        // in which case no page change is reported.
        if (!isCallback){
          onPageChangeListener?.invoke(page)
        }else{
            callback?.onPageSelected(page)
        }

        // The listener runs before the views are redrawn, so inside the listener the buttons still
        // show the old page.
        updatePageButtons()
        updatePageNumbers()
    }

    private fun updatePageButtons() {

        prevButton.isEnabled = currentPage > 1
        imageViewPrev.isEnabled = currentPage > 1
        nextButton.isEnabled = currentPage < totalPages
        imageViewNext.isEnabled = currentPage < totalPages
        // Colours follow the enabled flags set just above, so the order of these statements
        // matters.
        prevButton.setTextColor(ContextCompat.getColor(context, if (prevButton.isEnabled) R.color.lip_red else R.color.nobel))

        imageViewPrev.backgroundTintList =
            ColorStateList.valueOf(if (prevButton.isEnabled) resources.getColor(R.color.lip_red) else resources.getColor(R.color.nobel))

        nextButton.setTextColor(ContextCompat.getColor(context, if (nextButton.isEnabled) R.color.lip_red else R.color.nobel))

        imageViewNext.backgroundTintList =
            ColorStateList.valueOf(if (nextButton.isEnabled) resources.getColor(R.color.lip_red) else resources.getColor(R.color.nobel))
    }

    private fun updatePageNumbers() {
        // Clear current page numbers
        pageNumbersContainer.removeAllViews()

        // Determine which page numbers to show
        val startPage = maxOf(1, currentPage - 2)
        val endPage = minOf(totalPages, currentPage + 2)

        // Add first page and ellipsis if needed
        if (startPage > 1) {
            addPageNumber(1)
            if (startPage > 2) {
                addEllipsis()
            }
        }

        // Add page numbers around current page
        val range = if (startPage <= endPage) {
            startPage..endPage
        } else {
            IntRange.EMPTY
        }

        range.forEach { addPageNumber(it) }

        // Add ellipsis and last page if needed
        if (endPage < totalPages) {
            if (endPage < totalPages - 1) {
                addEllipsis()
            }
            addPageNumber(totalPages)
        }
    }

    override fun onClick(v: View?) {
        // The event is dispatched by view id. Only the four wired arrow views move the page, one
        // step each way.
        when(v!!.id)
        {
            R.id.backBtnTV, R.id.backImage->{
                loadPage(currentPage-1)
            }

            R.id.nextBtnTV, R.id.nextImage->{
                loadPage(currentPage+1)
            }
        }
    }
    /**
     * Switches reporting to the lambda, resets to page 1 and reports page 1 at once.
     */
    fun setup(totalPages: Int, onPageChangeListener: (Int) -> Unit) {
        this.totalPages = totalPages
        this.onPageChangeListener = onPageChangeListener
        isCallback = false
        loadPage(1)
    }
    /**
     * Switches reporting to the callback. A null callback is stored as is, so later page changes
     * go unreported.
     */
    fun setup(totalPages: Int, callback: PageChangeCallback?) {
        this.totalPages = totalPages
        this.callback = callback
        isCallback = true
        loadPage(1)
    }

    interface PageChangeCallback{
        fun onPageSelected(page : Int)
    }
}
