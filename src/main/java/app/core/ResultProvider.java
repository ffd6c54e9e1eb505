/*
 * Single-method interface that maps a DataSource to a Callback6.
 */
package app.core;

public interface ResultProvider {

    Callback6 provide(DataSource dataSource);

}
