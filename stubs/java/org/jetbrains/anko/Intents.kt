// Stand-in for Anko (org.jetbrains.anko, not served): startActivity<T>() on a Context starts
// activity T with a plain intent.
package org.jetbrains.anko

import android.app.Activity
import android.content.Context
import android.content.Intent

inline fun <reified T : Activity> Context.startActivity() = startActivity(Intent(this, T::class.java))
