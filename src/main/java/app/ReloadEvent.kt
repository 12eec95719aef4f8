package app

/**
 * Asks the consult serve list to load again.
 */
class ReloadEvent
