package com.braberia.Shure.custom.AAChartCoreLib.AAChartCreator;

import com.braberia.Shure.custom.AAChartCoreLib.AAOptionsModel.AAOptions;
import com.braberia.Shure.custom.AAChartCoreLib.AAOptionsModel.AAScrollablePlotArea;
import com.braberia.Shure.custom.AAChartCoreLib.AAOptionsModel.AAStyle;

/**
 * AAChart 图表模型
 */
public class AAChartModel {
    // chart type
    public String i = "line";
    // title text
    public String c = "";

    // subtitle options
    public String e;
    public String f;
    public AAStyle g;

    // tooltip options
    public Boolean q;
    public String r;

    // y axis title text
    public String E = "";
    public Boolean I;

    public String k;
    public Boolean Q;
    public Object[] P;

    // animation duration and easing
    public Integer b = 500;
    /**
     * Any value other than "linear" makes AAOptionsConstructor add an animation that uses a and
     * the duration b. Must not be null.
     */
    public String a = "linear";
    public Boolean n = false;

    public String j = "";

    public Boolean o = false;
    public Boolean C;

    public Boolean p = false;
    public Number F;
    public Number G;
    public Number H;
    public Number J;
    public Boolean B;
    public Integer y;
    public Number N;

    // x axis labels enabled
    public Boolean x;
    public Number A = 0f;

    public Boolean t;
    public String m = "none";

    public String h;
    // y axis labels enabled
    public Boolean D;
    public Number[] u;
    // background color
    public Object M;
    // data labels enabled
    public Boolean v = false;

    // legend enabled
    public Boolean L;

    // marker style ("normal", "innerBlank", "borderBlank")
    public String l = "normal";
    public Number O;
    // colors
    public Object[] K = new String[]{"#fe117c","#ffc069","#06caf4","#7dffc0"};
    public Boolean s = false;

    public String[] z;

    // title style
    public AAStyle d;
    // data labels style
    public AAStyle w;

    public AAScrollablePlotArea R;

    /**
     * Constructor defaults: x, D and L are true, t is false, the background M is white and the
     * marker radius O is 6.
     */
    public AAChartModel() {
        t = false;
        x = true;
        D = true;
        M = "#ffffff";
        L = true;
        N = 0f;
        A = 0f;
        J = 1f;
        O = 6f;

    }

    /**
     * Each setter assigns one field and returns this, so calls can be chained.
     */
    public AAChartModel f(String pChartTypeString) {
        this.i = pChartTypeString;
        return this;
    }

    public AAChartModel c(String pFontFamily) {
        this.h = pFontFamily;
        return this;
    }

    public AAChartModel e(String[] pCategories) {
        this.z = pCategories;
        return this;
    }

    public AAChartModel m(Object[] pSeries) {
        this.P = pSeries;
        return this;
    }

    public AAChartModel g(Object[] pColorsTheme) {
        this.K = pColorsTheme;
        return this;
    }

    public AAChartModel j(Number pMarkerRadius) {
        this.O = pMarkerRadius;
        return this;
    }

    public AAChartModel k(String pMarkerSymbol) {
        this.k = pMarkerSymbol;
        return this;
    }

    /**
     * Only "innerBlank" and "borderBlank" change the marker. Any other value keeps the plain
     * marker.
     */
    public AAChartModel l(String pMarkerStyle) {
        this.l = pMarkerStyle;
        return this;
    }

    public AAChartModel h(Boolean dataLabelsEnabled) {
        this.v = dataLabelsEnabled;
        return this;
    }

    public AAChartModel b(String animationEasingType) {
        this.a = animationEasingType;
        return this;
    }

    public AAChartModel d(Object backgroundColor) {
        this.M = backgroundColor;
        return this;
    }

    public AAChartModel p(String yAxisTitleText) {
        this.E = yAxisTitleText;
        return this;
    }

    public AAChartModel o(Number yAxisLineWidth) {
        this.J = yAxisLineWidth;
        return this;
    }

    public AAChartModel i(Boolean legendEnabled) {
        this.L = legendEnabled;
        return this;
    }

    public AAChartModel n(Boolean exportingEnabled) {
        this.Q = exportingEnabled;
        return this;
    }

    // builds the chart options from this model
    public AAOptions a() {
        // Reads the model's current field values each time it is called.
        return AAOptionsConstructor.d(this);
    }
}
