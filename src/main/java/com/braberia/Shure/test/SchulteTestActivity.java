/*
 * Provides a button that exercises GameCalculateHelper by logging the rounds it generates. Each
 * click runs 10,000 passes of five createRound calls. Each pass logs every round's options, then
 * logs a marker and calls reset. That is 50,000 rounds produced inside one synchronous click
 * handler.
 */
package com.braberia.Shure.test;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.braberia.Shure.databinding.ActivityTestBinding;
import com.braberia.Shure.helper.GameCalculateHelper;
import com.socks.library.KLog;

public class SchulteTestActivity extends AppCompatActivity {
    public ActivityTestBinding binding;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding= ActivityTestBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // One helper is shared by every click, so the state reset leaves at the end of one click
        // carries into the next.
        GameCalculateHelper helper=new GameCalculateHelper(this,4,0);
        binding.btnRunTests.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               for (int i=0;i<10000;i++){
                   for(int j=0;j<5;j++){
                       KLog.a(helper.createRound().options);
                   }

                   KLog.a("重置==");
                   helper.reset();
               }
            }
        });

    }
}
