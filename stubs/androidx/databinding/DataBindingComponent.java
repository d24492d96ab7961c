/*
 * Stand-in for the data-binding compiler's androidx.databinding.DataBindingComponent (not served here).
 * The project binds no instance adapters, so the interface has no members.
 */
package androidx.databinding;

public interface DataBindingComponent {
}
