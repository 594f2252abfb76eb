// Stand-in for MPAndroidChart (com.github.mikephil.charting.interfaces.datasets.IDataSet): a data set.
package com.github.mikephil.charting.interfaces.datasets;

public interface IDataSet {
}
