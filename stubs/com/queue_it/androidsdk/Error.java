// Stand-in for Queue-it's Error (com.queue_it.androidsdk), which no registry here serves (a plain
// stand-in): the kinds of queue error; none happens here.
package com.queue_it.androidsdk;

public enum Error {
}
