/*
 * Stand-in for the native FTDI D2XX library, which cannot be had. D2xxIdentifier only loads it;
 * the Java stand-in of com.ftdichip.ftd2xx (stubs/com/ftdichip/ftd2xx) calls no native code, so
 * this library holds none.
 *
 * Build (Linux): gcc -shared -fPIC -o libftd2xx.so ftd2xx.c
 */
