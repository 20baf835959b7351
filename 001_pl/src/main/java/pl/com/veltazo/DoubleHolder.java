/*
 * Serializable mutable box for one double, whose public value field callers read and overwrite
 * directly.
 */
package pl.com.veltazo;

import java.io.Serializable;

public class DoubleHolder implements Serializable {
    public DoubleHolder(double value) {
        this.value = 0.0D;
        this.value = value;
    }

    private static final long serialVersionUID = 7952318644667175964L;
    public double value;
}
