/*
 * Event type constructed from a Notification; it declares no members of its own.
 */
package app.event

import com.velrebex.client.model.Notification

class NotificationEvent(notification: Notification)
