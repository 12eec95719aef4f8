/*
 * Exception carrying the permission string, which also becomes its message.
 */
package app.consult.model

class PermissionException(val permission: String) : Exception(permission)
