package de.galrivio.iolink.communication.silink.framehandler;

import de.galrivio.iolink.communication.silink.driver.IDriver;

/**
 * This is a factory class to return an instance of a frame type 1 or 2 handler.
 */
public class FrameHandlerFactory {

	/** This is the one and only instance of the frame handler factory. */
	private static FrameHandlerFactory ms_instance = new FrameHandlerFactory();

	/** Instantiation available for subclasses only. */
	protected FrameHandlerFactory() {
		// nothing to do
	}

	/**
	 * Sets the frame handler factory.
	 * 
	 * @param factory The frame handler factory.
	 * @return The previous frame handler factory class.
	 */
	protected static FrameHandlerFactory setFactory(final FrameHandlerFactory factory) {
		FrameHandlerFactory l_prev = ms_instance;
		ms_instance = factory;
		return l_prev;
	}

	/**
	 * Returns the frame handler factory.
	 * 
	 * @return the ms_instance
	 */
	public static FrameHandlerFactory getInstance() {
		return ms_instance;
	}

	private int getProcessByteLength(final int iLength) {
		return (iLength & 0x80) == 0 ? (int) Math.ceil((iLength & 0x1F) / 8.0) : (iLength & 0x1F) + 1;
	}

	public IFrameHandler getFrameHandler(final IDriver driver, final int iProcessIn, final int iProcessOut) {
		final AbstractFrameHandler handler;

		final int l_iProcessIn = getProcessByteLength(iProcessIn);
		final int l_iProcessOut = getProcessByteLength(iProcessOut);

		if (driver != null) {
			// Unmatched combinations fall through to the frame type 1 handler.
			switch (l_iProcessIn) {
				case 0:
					switch (l_iProcessOut) {
						case 0:
							return new Frame0Handler(driver);
						case 1:
							return new Frame23Handler(driver);
						case 2:
							return new Frame24Handler(driver);
						default:
							//nothing to do
							break;
					}
				case 1:
					switch (l_iProcessOut) {
						case 0:
							return new Frame21Handler(driver);
						case 1:
							return new Frame25Handler(driver);
						default:
							//nothing to do
							break;
					}
				case 2:
					switch (l_iProcessOut) {
						case 0:
							return new Frame22Handler(driver);
						default:
							//nothing to do
							break;
					}
				default:
					handler = new Frame1Handler(driver, l_iProcessIn, l_iProcessOut);
			}
		} else {
			handler = new FrameHandlerDummy();
		}
		return handler;
	}
}
