/*
 * Shows a single bitmap as a cover dialog, sized from the bitmap's pixel size to fit the screen;
 * subclasses decide what a tap on the image does. showBitmap inflates the layout and sets it as
 * content. Then applyWindowLayout stores the window in hotspotWindow and resizes it through
 * computeFittedSize. Finally the image, click listeners and outside-touch cancelling are set, and
 * show() is called.
 */
package cn.com.elrotor.mobile.xhnnews.main.widget

import android.app.Dialog
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.Window
import android.widget.FrameLayout
import android.widget.ImageView
import cn.com.elrotor.mobile.base.util.Tools
import cn.com.elrotor.mobile.xhnnews.R

/**
 * 热点封面Dialog
 */
abstract class HotspotDialog(context: Context) :
    Dialog(
        context,
        R.style.hotspot_dialogWindow
    ) {
    val dialogContext: Context = context
    /**
     * Null until showBitmap first runs; after that it holds this dialog's window.
     */
    open var hotspotWindow: Window? = null

    fun doNothing() {}

    /**
     * 显示bitmap
     */
    fun showBitmap(bitmap: Bitmap) {
        val rootView: View = View.inflate(context, R.layout.item_hotspot_dialog, null)

        val hotspotImage: ImageView = rootView.findViewById(R.id.hotspot_bg)
        val closeButton: FrameLayout = rootView.findViewById(R.id.hotspots_close)

        setContentView(rootView)

        // The window origin is always 0,0; only the size depends on the bitmap.
        applyWindowLayout(
            0, 0,
            bitmap.width, bitmap.height
        )

        hotspotImage.setImageBitmap(bitmap)

        // A tap anywhere on the root view goes to the subclass, while the close button's own
        // listener dismisses instead.
        rootView.setOnClickListener{
            onHotspotClick()
        }

        closeButton.setOnClickListener{
           dismiss()
        }

        setCanceledOnTouchOutside(true)
        show()
    }

    protected abstract fun onHotspotClick()

    private fun applyWindowLayout(x: Int, y: Int, width: Int, height: Int) {
        hotspotWindow = window
        val dialogWindow = hotspotWindow

        dialogWindow!!.setWindowAnimations(R.style.hotspot_dialogWindowAnim)
        dialogWindow.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        val params = dialogWindow.attributes

        params.x = x
        params.y = y

        val fittedDimensions = computeFittedSize(dialogContext, width.toDouble(), height.toDouble())

        params.width = fittedDimensions[0].toInt()
        // The double sizes are truncated toward zero, so 533.3 becomes 533.
        params.height = fittedDimensions[1].toInt()

        dialogWindow.attributes = params
    }

    companion object {

        fun computeFittedSize(
            context: Context,
            imageWidth: Double,
            imageHeight: Double
        ): DoubleArray {
            val displayHeight: Double = Tools.get_screenHeight(context).toDouble()
            val displayWidth: Double = Tools.get_screenWidth(context).toDouble()

            // Example: a 540x800 image on a 720x1280 screen gives width 540/1080*720 = 360 and
            // height 360/540*800 ≈ 533.3; neither clamp applies.
            var width: Double = (imageWidth / 1080) * Tools.get_screenWidth(context)
            var height = (width / imageWidth) * imageHeight

            // Each clamp scales both sides by the same factor, keeping the aspect ratio; e.g.
            // width 1440, height 666.7 on a 720-wide screen becomes 720x333.3.
            if (width > displayWidth) {
                height *= displayWidth / width
                width = displayWidth
            }

            if (height > displayHeight) {
                width *= displayHeight / height
                height = displayHeight
            }

            return doubleArrayOf(width, height)
        }
    }
}
