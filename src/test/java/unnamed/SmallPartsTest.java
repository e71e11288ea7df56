/*
 * Runs each small class through one public call and checks the result. Most targets are
 * MultiChannelHandler objects built from a kind number and a target, where the kind chooses what
 * the call does with that target. The others cover LineIterator, the DataStore factory and the
 * schema encoders. DataStoreState.ACTIVE_PATHS is static and shared between tests, so it is
 * cleared after every test.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;

import kotlin.Result;
import kotlin.Unit;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** The small parts, each through the first commit's public call. */
public class SmallPartsTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @After
    public void freeStorePaths() {
        // Without this, a path left registered by one test would make a later open of the same
        // file throw.
        DataStoreState.ACTIVE_PATHS.clear();
    }

    @Test
    public void linesSplitOnEachLineBreak() {
        List<Object> lines = new ArrayList<>();
        new LineIterator("a\r\nb\nc\rd").forEachRemaining(lines::add);
        new LineIterator("a\n").forEachRemaining(lines::add);
        // A \r\n pair counts as one break and a lone \r or \n as one each, and a trailing break
        // yields a final empty line.
        assertEquals(List.of("a", "b", "c", "d", "a", ""), lines);
        LineIterator iterator = new LineIterator("a");
        iterator.next();
        assertThrows(NoSuchElementException.class, iterator::next);
        // The iterator only reads, so remove is unsupported.
        assertThrows(UnsupportedOperationException.class, iterator::remove);
    }

    static StoreContext store(File file) {
        // The context resolves the file through the supplier and makes bindings with FileBinding's
        // constructor.
        return new StoreContext(new DataStoreState(() -> file, FileBinding::new));
    }

    @Test
    public void dataStoreOpensOneStoreAFile() throws IOException {
        File dir = this.folder.newFolder("dir");
        File file = new File(dir, "x.pb").getCanonicalFile();
        DataStoreImpl store = (DataStoreImpl) new DataStoreFactory(store(new File(dir, "../dir/x.pb")), 0).get();
        // The path through ../dir is resolved to its canonical form, so the check below compares
        // real files.
        assertEquals(file, store.file);
        // A second store on the same canonical file, while the first is still open, is refused
        // with an IllegalStateException naming the file.
        Exception thrown = assertThrows(IllegalStateException.class, () -> new DataStoreFactory(store(file), 0).get());
        assertTrue(thrown.getMessage().startsWith("There are multiple DataStores active for the same file: " + file + "."));
        store.close();
        // variant 1: the lazily created store's binding, created once
        StoreContext context = store(file);
        FileBinding binding = (FileBinding) new DataStoreFactory(context, 1).get();
        assertEquals(file, binding.file);
        // A second factory on the same context returns the binding made the first time.
        assertSame(binding, new DataStoreFactory(context, 1).get());
    }

    @Test
    public void schemaEncodersRegisterTagsAndRejectEntities() {
        for (SchemaEncoder encoder : new SchemaEncoder[] {ConfigSchemaRegistrar.INSTANCE, SessionSchemaRegistrar.INSTANCE}) {
            Exception thrown = assertThrows(RuntimeException.class, () -> encoder.encode(new StringBuilder(), null));
            // Each registrar rejects a type it has no encoder for and names that class in the
            // message.
            assertTrue(thrown.getMessage().contains("java.lang.StringBuilder"));
        }
        List<Integer> tags = new ArrayList<>();
        for (Map<Class<?>, Object> spec : FieldSpecs.SEALED) {
            tags.add(((FieldTag) spec.get(FieldTag.class)).tag());
        }
        Collections.sort(tags);
        // The sealed field specs carry tags 1, 1 and 2; sorting makes the check independent of
        // their order.
        assertEquals(List.of(1, 1, 2), tags);
    }

    static ChannelError failure(Result result) {
        // A failed Kotlin Result holds a Result.Failure whose exception is the ChannelError.
        return (ChannelError) ((Result.Failure) result.value).exception;
    }

    @Test
    public void channelReplyTurnsListsIntoResults() {
        List<Result> results = new ArrayList<>();
        MultiChannelHandler reply = new MultiChannelHandler(1, (ResultConsumer) results::add);
        reply.onResponse(List.of("code", "message", "details"));
        reply.onResponse(List.of());
        reply.onResponse("not a list");
        ChannelError error = failure(results.get(0));
        // A three-element list becomes a ChannelError with code, message and details in that
        // order.
        assertEquals(List.of("code", "message", "details"), List.of(error.code, error.getMessage(), error.details));
        // An empty list is success with Unit, while a reply that is not a list fails with code
        // channel-error.
        assertSame(Unit.INSTANCE, results.get(1).value);
        assertEquals("channel-error", failure(results.get(2)).code);
    }

    @Test
    public void playerEventsUpdateTheRecordOrReachTheListener() {
        StatsRecord record = new StatsRecord();
        StatusInfo status = new StatusInfo();
        record.firstTotal = 10;
        record.secondTotal = 20;
        new MultiChannelHandler(6, status).accept(record);
        // Kind 7 adds the CountDelta to the totals: 10 + 2 = 12 and 20 + 3 = 23.
        new MultiChannelHandler(7, new CountDelta(2, 3)).accept(record);
        new MultiChannelHandler(new EventStamp(), new LoadInfo(), new MediaData(2), null, false).accept(record);
        new MultiChannelHandler(new EventStamp(), new StatusInfo(), 0L).accept(record);
        // After all four handlers, record.status is still the object kind 6 stored, and mediaType
        // is 2 from MediaData(2).
        assertSame(status, record.status);
        assertEquals(List.of(12L, 23L, 2L), List.of(record.firstTotal, record.secondTotal, (long) record.mediaType));
        // kinds 11 to 15 and the default call the listener with the target
        List<Object> calls = new ArrayList<>();
        // The proxy records each listener method's name and first argument, so the list shows
        // which method each kind calls and with what.
        PlayerListener listener = (PlayerListener) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class[] {PlayerListener.class}, (proxy, method, args) -> {
                    calls.add(method.getName());
                    calls.add(args[0]);
                    return null;
                });
        PlaybackParams params = new PlaybackParams();
        // Six targets give kinds 11 to 16; kind 14 passes the ParamsHolder's params to onParams,
        // not the holder itself.
        Object[] targets = {params, new EventFlags(), new DeviceInfo(), new ParamsHolder(params), new TrackSet(), List.of()};
        for (int i = 0; i < targets.length; i++) {
            new MultiChannelHandler(11 + i, targets[i]).accept(listener);
        }
        assertEquals(List.of("onParams", params, "onEvents", targets[1], "onDeviceInfo", targets[2],
                "onParams", params, "onTracks", targets[4], "onItems", targets[5]), calls);
    }

    @Test
    public void createPlansMakesOneCandidateATrack() {
        SelectionParams params = new SelectionParams();
        TrackGroupInfo group = new TrackGroupInfo(3);
        List<Object> made = new ArrayList<>();
        for (Object plan : new MultiChannelHandler(0, params).createPlans(2, group, new int[] {4, 3, 0})) {
            TrackCandidate candidate = (TrackCandidate) plan;
            assertTrue(candidate.rendererIndex == 2 && candidate.group == group && candidate.params == params);
            made.add(List.of(candidate.trackIndex, candidate.support));
        }
        // One candidate is made per support entry, in order, with trackIndex the entry's position
        // and support its value.
        assertEquals(List.of(List.of(0, 4), List.of(1, 3), List.of(2, 0)), made);
    }

    @Test
    public void sampleIndexIsClampedToTheStream() {
        MultiChannelHandler converter = new MultiChannelHandler(0, new StreamInfo(44100, 100000));
        // 500000 microseconds at 44100 Hz is 22050 samples; a negative time gives 0, and 10 s, or
        // 441000 samples, is clamped to 99999, one below the 100000 total.
        assertEquals(22050, converter.toSampleIndex(500000));
        assertEquals(0, converter.toSampleIndex(-500000));
        assertEquals(99999, converter.toSampleIndex(10000000));
    }

    @Test
    public void itemsAreCountedAndHandled() {
        List<Item> handled = new ArrayList<>();
        ItemCounter counter = new ItemCounter() {
            @Override
            public void handle(Item item) {
                handled.add(item);
            }
        };
        Item item = new Item();
        new MultiChannelHandler(0, counter).onEvent(item);
        new MultiChannelHandler(0, counter).onEvent(item);
        // The same item sent twice is counted and handled twice, because nothing removes
        // duplicates.
        assertEquals(2, counter.count);
        assertEquals(List.of(item, item), handled);
    }

    @Test
    public void adaptersHandOnToTheirTargets() {
        List<Object> seen = new ArrayList<>();
        Update update = new Update();
        new MultiChannelHandler(0, (UpdateDelegate) seen::add).delegate(update);
        assertNull(new MultiChannelHandler(0, (CallFunction) input -> {
            seen.add(input);
            return null;
        }).applyVoid("input"));
        // Both adapters hand their input to the target unchanged, and applyVoid answers null.
        assertEquals(List.of(update, "input"), seen);
    }
}
