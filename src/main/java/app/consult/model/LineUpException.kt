/*
 * Exception that carries an integer lineUpNum for whoever catches it.
 */
package app.consult.model

class LineUpException(val lineUpNum: Int) : Exception()
