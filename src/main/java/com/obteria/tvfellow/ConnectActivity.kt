/*
 * Hosts the connection screen, a single ConnectFragment created with a flag read from the starting
 * intent. On back it either hands a cancelled result back to the login flow or closes the whole
 * task.
 */
package com.obteria.tvfellow

import android.content.Intent
import android.os.Bundle

import com.obteria.tvfellow.connect.ConnectFragment
import com.obteria.tvfellow.utils.BaseActivity

class ConnectActivity : BaseActivity() {

    val TAG = javaClass.name

    private var comingFromLogin = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Set before setContentView so the layout is inflated with this theme.
        setTheme(R.style.AppThemeNormalDark)

        setContentView(R.layout.connect_activity)

        setTitle(R.string.login_connection_caption)
        // False when the extra is absent, which selects the finishAffinity path on back.
        comingFromLogin = intent.getBooleanExtra("coming_from_login_acitivity", false)

        // After a configuration change the restored fragment is already attached, so a second one
        // must not be added.
        var f: ConnectFragment? =
            supportFragmentManager.findFragmentById(R.id.root_activity_connect) as ConnectFragment?

        // Create the fragment; a restored one is already added
        if (f == null) {
            f = ConnectFragment.newInstance(comingFromLogin)

            supportFragmentManager.beginTransaction()
                .add(R.id.root_activity_connect, f, null)
                .commit()
        }

    }

    override fun onBackPressed() {
        super.onBackPressed()
        // From login the caller gets RESULT_CANCELED with an empty intent; otherwise
        // finishAffinity also closes the activities below this one that share its affinity.
        if (comingFromLogin) {
            setResult(RESULT_CANCELED, Intent())
        } else {
            finishAffinity()
        }
    }

}
