/*
 * Runs FileDownloadOperation and FileUploadOperation on a DeviceImpl whose file is backed by
 * DeviceFile, an in-memory IDAFileHelper. Factory wraps that helper in FileImpl and FileWrapper
 * for any file name and returns null for every other kind of item. Two tests break the job's own
 * stream midway, check that the job ends in FAILURE and that DeviceFile is closed, then run a
 * second job that only succeeds if openFile finds the file closed. The last test makes openFile
 * refuse and lets the connection observer answer PASS, and checks that both jobs still fail.
 */
package de.galrivio.sopas.scl.internal.deviceapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import de.galrivio.sopas.communication.sync.transaction.ITransactionSequence;
import de.galrivio.sopas.device.api.DAException;
import de.galrivio.sopas.device.api.DAProgressListener;
import de.galrivio.sopas.device.api.IDACondition;
import de.galrivio.sopas.device.api.IDAEvent;
import de.galrivio.sopas.device.api.IDAFile;
import de.galrivio.sopas.device.api.IDAJobResult;
import de.galrivio.sopas.device.api.IDAMethod;
import de.galrivio.sopas.device.api.IDAReadFileJob;
import de.galrivio.sopas.device.api.IDAVariable;
import de.galrivio.sopas.device.api.IDAWriteFileJob;
import de.galrivio.sopas.device.apiimpl.DAReadFileJob;
import de.galrivio.sopas.device.apiimpl.DAWriteFileJob;
import de.galrivio.sopas.device.apiimpl.IDABank;
import de.galrivio.sopas.device.apiimpl.IDABlock;
import de.galrivio.sopas.device.apiimpl.interfaces.IDAItemFactory;
import de.galrivio.sopas.scl.ConnectionObserver;
import de.galrivio.sopas.scl.internal.ColaDeviceContext;
import de.galrivio.sopas.typesystem.definition.IFileType;
import de.galrivio.sopas.utils.ByteBuffer;
import de.galrivio.sopas.utils.HubAddress;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.SequenceInputStream;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.List;

import org.junit.Test;

/**
 * The file jobs of a device (FileDownloadOperation, FileUploadOperation) on a device file whose
 * OpenFile, ReadFile, WriteFile and CloseFile this test plays, with segments of four bytes.
 */
public class FileOperationTest {

	private static final String FILE = "Config";

	/**
	 * Shared by every file object Factory creates, so the open flag and content carry over from
	 * one job to the next within a test.
	 */
	private final DeviceFile m_deviceFile = new DeviceFile();

	/**
	 * Built with null collaborators and the root hub address; only the connection observer is set
	 * later, in one test.
	 */
	private final ColaDeviceContext m_context = new ColaDeviceContext(null, null, null, null, null, HubAddress.ROOT_ADDRESS, false, false);

	private final DeviceImpl m_device = new DeviceImpl(m_context, new Factory());

	private final DAProgressListener m_progress = new DAProgressListener() {
		@Override
		public void progress(final int done, final int total) {
			// not looked at
		}
	};

	@Test
	public void failedDownloadClosesTheFileSoTheNextOneSucceeds() throws Exception {
		// failingAfter gives six bytes and then throws, so the failure comes from the job's input
		// stream, not from the device.
		final DAWriteFileJob l_failed = new DAWriteFileJob(m_device.getFile(FILE), failingAfter("abcdef"));
		download(l_failed);
		assertEquals(JobState.FAILURE, state(l_failed.getResult()));
		// The file was closed even though the download failed.
		assertFalse(m_deviceFile.m_open);

		// Had the file stayed open, openFile would throw DAException and this job would fail too.
		final DAWriteFileJob l_next = new DAWriteFileJob(m_device.getFile(FILE), new ByteArrayInputStream(bytes("xyz")));
		download(l_next);
		assertEquals(JobState.SUCCESS, state(l_next.getResult()));
		// openFile in WRITE mode reset the content, so nothing of the failed download is left
		// before "xyz".
		assertEquals("xyz", new String(m_deviceFile.m_content.toByteArray(), StandardCharsets.US_ASCII));
	}

	@Test
	public void failedUploadClosesTheFileSoTheNextOneSucceeds() throws Exception {
		// With four-byte segments this content is read as segment 0 "abcd" and segment 1 "ef".
		m_deviceFile.m_content.write(bytes("abcdef"));
		// The job's output throws on its first byte, so the upload fails while writing what it
		// read.
		final DAReadFileJob l_failed = new DAReadFileJob(m_device.getFile(FILE), new OutputStream() {
			@Override
			public void write(final int b) throws IOException {
				throw new IOException("job stream broken");
			}
		});
		upload(l_failed);
		assertEquals(JobState.FAILURE, state(l_failed.getResult()));
		assertFalse(m_deviceFile.m_open);

		final ByteArrayOutputStream l_out = new ByteArrayOutputStream();
		final DAReadFileJob l_next = new DAReadFileJob(m_device.getFile(FILE), l_out);
		upload(l_next);
		assertEquals(JobState.SUCCESS, state(l_next.getResult()));
		// The whole content arrives across both segments.
		assertEquals("abcdef", new String(l_out.toByteArray(), StandardCharsets.US_ASCII));
	}

	@Test
	public void streamTheObserverPassesWithoutOpeningFailsTheJob() throws Exception {
		// From now on every openFile throws DAException.
		m_deviceFile.m_refuse = true;
		m_context.setConnectionObserver(new ConnectionObserver() {
			@Override
			public Instruction reportReadFile(final List<Integer> hub, final IDAFile file, final IOException exception) {
				// Both report methods answer PASS, for reads and writes alike.
				return Instruction.PASS;
			}

			@Override
			public Instruction reportWriteFile(final List<Integer> hub, final IDAFile file, final IOException exception) {
				return Instruction.PASS;
			}
		});

		final DAReadFileJob l_read = new DAReadFileJob(m_device.getFile(FILE), new ByteArrayOutputStream());
		upload(l_read);
		// Even after the observer answered PASS, the job ends in FAILURE.
		assertEquals(JobState.FAILURE, state(l_read.getResult()));

		final DAWriteFileJob l_write = new DAWriteFileJob(m_device.getFile(FILE), new ByteArrayInputStream(bytes("xyz")));
		download(l_write);
		assertEquals(JobState.FAILURE, state(l_write.getResult()));
	}

	private void download(final DAWriteFileJob job) throws Exception {
		// One job in a singleton list; the progress listener ignores every report.
		new FileDownloadOperation(Collections.<IDAWriteFileJob>singletonList(job), m_progress).doDownload(null, m_device);
	}

	private void upload(final DAReadFileJob job) throws Exception {
		new FileUploadOperation(Collections.<IDAReadFileJob>singletonList(job), m_progress).doUpload(null, m_device);
	}

	private static JobState state(final IDAJobResult result) {
		// The cast relies on the job results being DAJobResult instances.
		return ((DAJobResult) result).getJobState();
	}

	/**
	 * @return a stream that gives the bytes of <code>text</code>, then fails.
	 */
	private static InputStream failingAfter(final String text) {
		// SequenceInputStream returns all bytes of the first stream, then switches to the second,
		// whose read throws.
		return new SequenceInputStream(new ByteArrayInputStream(bytes(text)), new InputStream() {
			@Override
			public int read() throws IOException {
				throw new IOException("job stream broken");
			}
		});
	}

	private static byte[] bytes(final String text) {
		return text.getBytes(StandardCharsets.US_ASCII);
	}

	/** Makes the one file of the device. */
	private final class Factory implements IDAItemFactory {

		@Override
		public IDAFile createFile(final String name) {
			final IFileType l_type = new IFileType() {
				@Override
				public String getName() {
					return name;
				}

				@Override
				public String getFileName() {
					return name;
				}

				@Override
				public int getWriteAccessRef() {
					return 1;
				}
			};
			// Each call makes a new wrapper around the same m_deviceFile.
			return new FileWrapper(new FileImpl(m_device, l_type, m_deviceFile), m_context);
		}

		@Override
		public IDAVariable createVariable(final String name) {
			// The tests only ask for the file, so every other kind of item is null.
			return null;
		}

		@Override
		public IDAMethod createMethod(final String name) {
			return null;
		}

		@Override
		public IDAEvent createEvent(final String name) {
			return null;
		}

		@Override
		public IDACondition createCondition(final String name) {
			return null;
		}

		@Override
		public IDABlock createBlock(final String name) {
			return null;
		}

		@Override
		public IDABank createBank(final String bankID) {
			return null;
		}
	}

	/**
	 * The device's side of one file: it is open at most once, and holds what was written.
	 */
	private static final class DeviceFile implements IDAFileHelper {

		/**
		 * Returned by getSegmentSize and used to map seqNo to an offset in readFromFile.
		 */
		private static final int SEGMENT_SIZE = 4;

		private final ByteArrayOutputStream m_content = new ByteArrayOutputStream();

		/**
		 * Set by openFile and cleared by closeFile; a second openFile while it is set throws.
		 */
		private boolean m_open;

		private boolean m_refuse;

		@Override
		public long openFile(final Mode mode, final ITransactionSequence transactionSequence) throws DAException {
			if (m_open || m_refuse) {
				throw new DAException("File can't be opened.");
			}
			m_open = true;
			if (mode == Mode.WRITE) {
				// WRITE starts from empty content; READ keeps what is there.
				m_content.reset();
			}
			// The handle is always 1, and no other method looks at it.
			return 1;
		}

		@Override
		public void readFromFile(final long fileHandle, final ByteBuffer buffer, final long seqNo,
				final ITransactionSequence transactionSequence) throws DAException {
			final byte[] l_content = m_content.toByteArray();
			// Segment n starts at n times 4. Example: seqNo 1 on the six bytes "abcdef" starts at
			// 4 and takes min(4, 2) = 2 bytes, "ef".
			final int l_start = (int) seqNo * SEGMENT_SIZE;
			buffer.append(l_content, l_start, Math.min(SEGMENT_SIZE, l_content.length - l_start));
		}

		@Override
		public void writeToFile(final long fileHandle, final ByteBuffer buffer, final long seqNo,
				final ITransactionSequence transactionSequence) throws DAException {
			final byte[] l_bytes = new byte[buffer.getSize()];
			buffer.copyInto(l_bytes, 0, 0, l_bytes.length);
			// Appended in call order; seqNo is not used, so segments must arrive in sequence.
			m_content.write(l_bytes, 0, l_bytes.length);
		}

		@Override
		public void closeFile(final long fileHandle, final ITransactionSequence transactionSequence) throws DAException {
			// Closes whatever handle is given, since only one file can be open.
			m_open = false;
		}

		@Override
		public boolean hasWritePermissions() {
			return true;
		}

		@Override
		public int getSegmentSize() throws DAException {
			return SEGMENT_SIZE;
		}
	}
}
