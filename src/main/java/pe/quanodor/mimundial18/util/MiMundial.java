package pe.quanodor.mimundial18.util;

/**
 * Marks the app's own classes; it declares nothing.
 */
public interface MiMundial {
}
