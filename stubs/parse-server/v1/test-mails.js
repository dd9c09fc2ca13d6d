// The project's server stand-in: test-only helper. The real server keeps sent mails out of sight;
// tests read what the in-process mail stand-in kept. GET /v1/test/mails[?to=address] -> [{to, subject, text, at}]
module.exports = (router, { sentMails }) => {
  router.get('/test/mails', (req, res) => {
    const to = req.query.to ? String(req.query.to).toLowerCase() : null;
    res.json(to ? sentMails.filter(m => String(m.to).toLowerCase() === to) : sentMails);
  });
};
