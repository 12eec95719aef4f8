/*
 * Exception without message or fields, distinguished only by its type.
 */
package app.consult.model

class RecordException : Exception()
