/*
 * Stand-in for the native USB driver IOLUSBIF20 of the IO-Link master, which cannot be had.
 * de.galrivio.iolink.tmg.IoLinkMaster2 only loads it; the calls go to jni_tmgIoLinkUsb2, whose
 * stand-in needs nothing from this library, so it holds no code.
 *
 * Build (Linux): gcc -shared -fPIC -o libIOLUSBIF20.so IOLUSBIF20.c
 */
