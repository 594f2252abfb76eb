// Stand-in for MPAndroidChart (interfaces.datasets.IDataSet under its R8-renamed name p2.b_2): a data set.
package p2;

public interface b_2 {
}
