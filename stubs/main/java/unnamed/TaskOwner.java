// Stand-in for the owner of a traced operation (AndroidX work's tracer holder).
package unnamed;

public class TaskOwner {
}
