/*
 * Empty abstract base type; it adds no state or behaviour to subclasses.
 */
package app.permission;

public abstract class PermissionBase {
}
