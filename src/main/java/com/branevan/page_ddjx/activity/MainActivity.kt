/*
 * Puts MainFragment in the screen's content on a first start only; after recreation the fragment
 * manager restores the one already there.
 */
package com.branevan.page_ddjx.activity

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.branevan.page_ddjx.fragment.MainFragment

class MainActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().replace(android.R.id.content, MainFragment()).commit()
        }
    }
}
