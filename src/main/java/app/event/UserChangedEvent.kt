package app.event

/** Posted on RxBus whenever the current user changes: log in, log out, profile reload. */
class UserChangedEvent
