// Stand-in for the Kotlin Android Extensions' synthetic view properties of layout
// fragment_news_indicator (kotlinx.android.synthetic, a compiler plugin gone from Kotlin 2): each
// property looks its view up by id in the fragment's view and is null while there is no view.
package kotlinx.android.synthetic.main.fragment_news_indicator

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ViewFlipper
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import cn.com.elrotor.mobile.base.widget.smarttablayout.MySmartTabLayout
import cn.com.elrotor.mobile.xhnnews.R

// Class.cast keeps the platform type of a synthetic property (usable with and without null checks).
private inline fun <reified T : View> Fragment.find(id: Int) = T::class.java.cast(view?.findViewById(id))

val Fragment.news_top_bar get() = find<FrameLayout>(R.id.news_top_bar)
val Fragment.top_bar get() = find<View>(R.id.top_bar)
val Fragment.btnSearch get() = find<ImageView>(R.id.btnSearch)
val Fragment.btnPaper get() = find<ImageView>(R.id.btnPaper)
val Fragment.btnPublish get() = find<ViewFlipper>(R.id.btnPublish)
val Fragment.mTabLayout get() = find<MySmartTabLayout>(R.id.mTabLayout)
val Fragment.btnSubscribe get() = find<ImageView>(R.id.btnSubscribe)
val Fragment.iv_new_column_note get() = find<ImageView>(R.id.iv_new_column_note)
val Fragment.fragment_indicaor_viewpager get() = find<ViewPager>(R.id.fragment_indicaor_viewpager)
val Fragment.framgnet_indicator_hotspot get() = find<ImageView>(R.id.framgnet_indicator_hotspot)
