package timing;

public interface SourceProvider {
    CaptureContext getSource();
}
