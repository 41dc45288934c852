// Stand-in for MPAndroidChart 3.x's Description (only its enabled flag; the stand-in chart draws no description).
package com.github.mikephil.charting.components;

public class Description extends ComponentBase {}
