package com.cynovio.ihavesmthforyou.alertsent;

import android.os.Bundle;
import android.view.View;

import com.bornfight.ihavesmthforyou.R;
import com.cynovio.common.mvp.inject.BasePresenter2;
import com.cynovio.ihavesmthforyou.ResourceIds;

/**
 * Tells the user that the alert went out. Its button closes it, and the main screen, coming back,
 * shrinks its button back.
 */
public final class AlertSentActivity extends BasePresenter2 {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_alert_sent);

        findViewById(ResourceIds.Id.okBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }
}
