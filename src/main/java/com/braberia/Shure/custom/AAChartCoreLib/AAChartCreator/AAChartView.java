/*
 * A WebView subclass that turns chart models into options and serialises them to JSON with
 * fastjson2, keeping only the latest string.
 */
package com.braberia.Shure.custom.AAChartCoreLib.AAChartCreator;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

import com.alibaba.fastjson2.JSON;
import com.alibaba.fastjson2.JSONWriter;
import com.braberia.Shure.custom.AAChartCoreLib.AAOptionsModel.AAOptions;

/**
 * The chart's view. Drawing keeps the options as JSON; no chart script is loaded into the page.
 */
public class AAChartView extends WebView {
    private String optionsJson;

    public AAChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void aa_drawChartWithChartModel(AAChartModel model) {
        aa_drawChartWithChartOptions(model.aa_toAAOptions());
    }

    public void aa_drawChartWithChartOptions(AAOptions options) {
        // FieldBased writes the private fields directly, since the option classes have no getters.
        // The keys are the field names, and each call replaces the previous JSON.
        optionsJson = JSON.toJSONString(options, JSONWriter.Feature.FieldBased);
    }
}
