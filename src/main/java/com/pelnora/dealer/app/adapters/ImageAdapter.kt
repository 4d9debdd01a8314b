/*
 * Shows one row per entry of imageList. It can load a picture from the matching imgUrl entry, and
 * it keeps a persisted list of flags under the store key "imgSetCount" that marks positions as
 * filled ("1") or emptied ("0"). Each change re-reads the stored text, parses it into imgSetCount,
 * edits one entry through replaceValueAt and writes the list's toString back, so the stored text,
 * not the field, holds the state between calls. In pick mode, a tap on the image hands
 * imageList[position] and the ImageView to the SurveyActionCallback.
 */
package com.pelnora.dealer.app.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.recyclerview.widget.RecyclerView

import com.pelnora.dealer.app.Pelnora
import com.pelnora.dealer.app.R
import com.pelnora.dealer.app.common.AppPreferences
import com.pelnora.dealer.app.utils.ImageUtils
import com.pelnora.dealer.app.utils.TraceUtils
import com.pelnora.dealer.app.utils.Utils

class ImageAdapter(
    private val activity: Pelnora,
    private val imageList: List<String>,
    private val imgUrl: List<String>,
    private val pickImage: Boolean
) :
    RecyclerView.Adapter<ImageAdapter.ImageAdapterViewHolder?>() {
    private var surveyActionCallback: SurveyActionCallback? = null
    /**
     * This is a working copy of the parsed store, and it is rebuilt from the store before every
     * edit.
     */
    private var imgSetCount=ArrayList<String>()

    fun setSurveyActionCallback(surveyActionCallback: SurveyActionCallback?) {
        this.surveyActionCallback = surveyActionCallback
    }

    /**
     * Only an index inside the parsed list is changed. An out-of-range index, such as 2 for a
     * stored "[0, 0]", is only printed, and the unchanged list is still written back by the
     * caller.
     */
    private fun replaceValueAt(index: Int, newValue: String) {
        if (index >= 0 && index < imgSetCount.size) {
            imgSetCount[index] = newValue
            println("After Replacing Index $index with '$newValue': $imgSetCount")
        } else {
            println("Index $index is out of bounds")
        }
    }
    class ImageAdapterViewHolder(itemView: View) :
        RecyclerView.ViewHolder(
            itemView
        ) {
        val image: ImageView
        val llView: LinearLayout
        val iv_close: ImageView
        init {
            image = itemView.findViewById(R.id.image)
            iv_close = itemView.findViewById(R.id.iv_close)
            llView = itemView.findViewById(R.id.llView)
        }


    }

    override fun onBindViewHolder(holder: ImageAdapterViewHolder, position: Int) {
        // getItemCount follows imageList, so imgUrl may be shorter, and rows past its end skip
        // this block.
        if (imgUrl.size > position) {

            // An entry equal to "1", in any letter case, is not loaded and leaves the store
            // untouched.
            if(!"1".equals(imgUrl[position],true))
            {
                ImageUtils.loadImage(
                    activity, imgUrl[position].trim(), holder.image,
                    R.drawable.defult_google
                )

                var imgSet = AppPreferences.getInstance(activity).getFromStore("imgSetCount")
                // Stored text is the list's toString: "[0, 0]" becomes "0, 0", then splits to "0"
                // and " 0" (each entry is then trimmed). An empty store splits to one "" entry, so
                // only index 0 can be set.
                imgSet=Utils.replaceWithEmpty(Utils.replaceWithEmpty(imgSet,"["),"]")
                val array: List<String> = imgSet.split(",").map { it.trim() }
                imgSetCount= ArrayList(array)
                replaceValueAt(position,"1")
                // toString writes the list back in bracketed form. For example, ["0", "0"] with
                // position 1 set becomes "[0, 1]".
                AppPreferences.getInstance(activity).addToStore("imgSetCount",imgSetCount.toString())
                val imgSetCollection=  imgSetCount
                var getfromstore=  AppPreferences.getInstance(activity).getFromStore("imgSetCount")
                TraceUtils.logE("imgSetCount", "imgSetCount "+imgSetCollection + " getfromstore "+getfromstore)
            }
            val imageUrl=imgUrl[position]
            val imageUrlCount=imgUrl.size
            TraceUtils.logE("Survey","====123img===-----:imgUrl = $imageUrl"+ " \n imgUrl.size = $imageUrlCount")

        }

        // In pick mode, the picture comes only from imgUrl above. Otherwise it is loaded from
        // imageList and the close icon is hidden.
        if (pickImage) {
            holder.image.setOnClickListener {
                // The row's ImageView goes out as returnObject together with imageList[position].
                surveyActionCallback?.launchPhotoOptions(imageList[position], holder.image)
            }
            holder.iv_close.setOnClickListener {
                // Resource id 0 clears the drawable, so the view is left empty rather than showing
                // the default image.
                holder.image.setImageResource(0)
                var imgSet = AppPreferences.getInstance(activity).getFromStore("imgSetCount")
                imgSet=Utils.replaceWithEmpty(Utils.replaceWithEmpty(imgSet,"["),"]")
                val array: List<String> = imgSet.split(",").map { it.trim() }
                imgSetCount = ArrayList(array)
                // This is the same read-edit-write as on bind, with "0" marking the position as
                // emptied.
                replaceValueAt(position,"0")
                AppPreferences.getInstance(activity).addToStore("imgSetCount",imgSetCount.toString())
                val imgSetCollection=  imgSetCount
                var getfromstore=  AppPreferences.getInstance(activity).getFromStore("imgSetCount")
                TraceUtils.logE("imgSetCount", "imgSetCount "+imgSetCollection + " getfromstore "+getfromstore)
            }
        } else {
            ImageUtils.loadImage(
                activity, imageList[position], holder.image,
                R.drawable.defult_google
            )
            holder.iv_close.visibility = View.GONE
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ImageAdapterViewHolder {
        val view: View = LayoutInflater.from(parent.context).inflate(R.layout.item_layout, parent, false)
        return ImageAdapterViewHolder(view)
    }

    override fun getItemCount(): Int {
        return imageList.size
    }

    override fun getItemId(pos: Int): Long {
        // Ids are one-based positions, so position 0 gets id 1.
        return pos + 1.toLong()
    }

    interface SurveyActionCallback {
        /**
         * Call back when Photo options selected.
         * @param imageData - data containing the image/video.
         * @param returnObject - object to return about selection.
         */
        fun launchPhotoOptions(imageData: String?, returnObject: Any?)
    }
}
