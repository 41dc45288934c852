package com.evlerex.partner.activity;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.evlerex.partner.R;

// Shows the user terms (extra "type" 0) or the privacy agreement (1).
public class AgreementActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_agreement);
        boolean privacy = getIntent().getIntExtra("type", 0) == 1;
        ((TextView) findViewById(R.id.tv_title)).setText(privacy ? R.string.agreement_privacy_title : R.string.agreement_user_title);
        ((TextView) findViewById(R.id.tv_content)).setText(privacy ? R.string.agreement_privacy_content : R.string.agreement_user_content);
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
    }
}
