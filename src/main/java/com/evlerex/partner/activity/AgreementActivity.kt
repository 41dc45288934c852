/*
 * Screen that fills a title and a body from string resources picked by the launching intent, and
 * closes itself when the back icon is tapped.
 */
package com.evlerex.partner.activity

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.evlerex.partner.R
import kotlinx.android.synthetic.main.activity_agreement.*

// Shows the user terms (extra "type" 0) or the privacy agreement (1).
class AgreementActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_agreement)
        // Any value other than 1 shows the user terms, and so does a missing extra, which reads as
        // the default 0.
        val privacy = intent.getIntExtra("type", 0) == 1
        tv_title.setText(if (privacy) R.string.agreement_privacy_title else R.string.agreement_user_title)
        tv_content.setText(if (privacy) R.string.agreement_privacy_content else R.string.agreement_user_content)
        iv_back.setOnClickListener { finish() }
    }
}
