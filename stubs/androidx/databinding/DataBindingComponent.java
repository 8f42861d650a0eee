/*
 * Stand-in for the androidx databinding runtime's DataBindingComponent, which no registry serves.
 * The app never implements it; bindings only pass it along.
 */
package androidx.databinding;

public interface DataBindingComponent {
}
