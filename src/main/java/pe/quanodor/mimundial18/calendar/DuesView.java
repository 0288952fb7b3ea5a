/*
 * Declares the DuesView class with no members.
 */
package pe.quanodor.mimundial18.calendar;

public class DuesView {

}
