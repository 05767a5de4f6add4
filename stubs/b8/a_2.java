// Stands in for DBFlow 4's IProperty (not served): a column of a table.
package b8;

public interface a_2 {
    /** The quoted column name. */
    String column();
}
